/*
 * Lets a listing's owner edit it and write the changes back. onCreateView reads the listing from
 * the fragment arguments, fills the form, and wires the image and save controls. A save copies the
 * form into fields and shows the progress dialog. If an image was picked, it uploads that image
 * first and then calls SaveShopInfoToDatabase; otherwise it calls SaveShopInfoToDatabase directly.
 * ImageUri is the state shared along this path: onActivityResult sets it, it decides whether to
 * upload and whether "image" is written, and it is cleared only after a successful update, when
 * the in-memory model is brought in line with what was stored.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.teldadex.abuzabaalwelkhanka.EditItemActivity;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.Utils.ImageUpload;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;

import static android.app.Activity.RESULT_OK;

/**
 * The settings tab of a shop or clinic: its owner edits the title, description, address, phones
 * and image, and for a shop (catid "2") whether it sells online. Saved with update() on
 * ItemsList/<itemid>.
 */
public class ShopSettingFragment extends Fragment {

    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int GalleryPick = 1;
    /**
     * The constructor sets this, but onCreateView overwrites it from the arguments, so the
     * arguments copy is what the screen edits, also after the fragment is recreated.
     */
    private ItemModel itemModel;
    private DocumentReference ItemRef;
    private StorageReference ItemsImagesRef;
    private ProgressDialog loadingBar;
    /**
     * Non-null means a new image was picked and has not yet been saved; it stays set after a
     * failed upload or update, so a retry uploads it again.
     */
    private Uri ImageUri;
    /**
     * The form values captured at save time; the update callback reuses them to update the model,
     * so the model matches what was written even if the user edits the form meanwhile.
     */
    private String item_title, item_desc, item_address, item_phone1, item_phone2;
    /**
     * Set only by a successful upload, and read only while ImageUri is non-null.
     */
    private String downloadImageUrl;
    /**
     * Set once in onCreateView; it decides both whether the sell-online row is shown and whether
     * "sellOnline" is written.
     */
    private boolean isShop;

    EditText title_et, desc_et, address_et, phone1_et, phone2_et;
    ImageView shop_image;
    TextView change_image;
    CheckBox sell_checkbox;
    LinearLayout sell_view;
    Button save_btn;

    /**
     * The framework uses this constructor to recreate the fragment. A fragment created here
     * without arguments makes requireArguments in onCreateView throw.
     */
    public ShopSettingFragment() {
    }

    /**
     * The listing as its screen loaded it; it must carry its item id, user id and catid.
     */
    public ShopSettingFragment(ItemModel itemModel) {
        this.itemModel = itemModel;
        Bundle args = new Bundle();
        // The model goes into the arguments as a Serializable, which lets it survive recreation,
        // when only the no-argument constructor runs.
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        View rootView = inflater.inflate(R.layout.fragment_shop_setting, container, false);
        title_et = rootView.findViewById(R.id.edit_shop_title);
        desc_et = rootView.findViewById(R.id.edit_shop_desc);
        address_et = rootView.findViewById(R.id.edit_shop_address);
        phone1_et = rootView.findViewById(R.id.edit_shop_phone1);
        phone2_et = rootView.findViewById(R.id.edit_shop_phone2);
        shop_image = rootView.findViewById(R.id.edit_shop_image);
        change_image = rootView.findViewById(R.id.change_shop_image_btn);
        sell_checkbox = rootView.findViewById(R.id.edit_shop_checkbox);
        sell_view = rootView.findViewById(R.id.sell_view);
        save_btn = rootView.findViewById(R.id.edit_shop_btn);

        loadingBar = new ProgressDialog(getContext());
        ItemsImagesRef = FirebaseStorage.getInstance().getReference().child("Items Images");
        // The document reference is fixed from the item id here, so every save targets the listing
        // this screen opened with.
        ItemRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemModel.getItemid());

        title_et.setText(itemModel.getTitle());
        desc_et.setText(itemModel.getDescription());
        address_et.setText(itemModel.getAddress());
        phone1_et.setText(itemModel.getPhone1());
        phone2_et.setText(itemModel.getPhone2());
        Glide.with(getActivity()).load(itemModel.getImage()).fitCenter().into(shop_image);

        // Selling online is a shop setting only.
        isShop = "2".equals(itemModel.getCatid());
        if (isShop) {
            sell_view.setVisibility(View.VISIBLE);
            // Boolean.TRUE.equals turns a missing (null) sellOnline into an unchecked box instead
            // of an unboxing NullPointerException.
            sell_checkbox.setChecked(Boolean.TRUE.equals(itemModel.getSellOnline()));
        } else {
            sell_view.setVisibility(View.GONE);
        }

        // The text button and the image itself both open the same picker.
        change_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery();
            }
        });
        shop_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveShopData();
            }
        });
        return rootView;
    }

    private void OpenGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        // The result comes back to this fragment's onActivityResult with GalleryPick as the
        // request code.
        startActivityForResult(galleryIntent, GalleryPick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current image.
        if (requestCode == GalleryPick && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // Picking again replaces the earlier choice; nothing is uploaded until the user saves.
            ImageUri = data.getData();
            // Glide decodes the picked image off the main thread and at the view's size.
            Glide.with(getActivity()).load(ImageUri).fitCenter().into(shop_image);
        }
    }

    private void SaveShopData() {
        // The title and phones are trimmed, while the description and address keep their spaces;
        // no field is checked, so an empty box is saved as an empty string.
        item_title = title_et.getText().toString().trim();
        item_desc = desc_et.getText().toString();
        item_address = address_et.getText().toString();
        item_phone1 = phone1_et.getText().toString().trim();
        item_phone2 = phone2_et.getText().toString().trim();

        loadingBar.setTitle("جاري التعديل يرجي الانتظار...");
        loadingBar.setCanceledOnTouchOutside(false);
        // Each completion path below (upload failure, update success, update failure) dismisses
        // this dialog.
        loadingBar.show();
        // The upload has to finish before the update, because the update needs the new download
        // URL.
        if (ImageUri != null) {
            StoreShopImage();
        } else {
            SaveShopInfoToDatabase();
        }
    }

    private void StoreShopImage() {
        // The task yields the stored image's URL. On failure nothing is written to Firestore and
        // ImageUri stays set, so the form can be saved again.
        ImageUpload.upload(ItemsImagesRef, ImageUri).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {
                if (task.isSuccessful()) {
                    downloadImageUrl = task.getResult().toString();
                    SaveShopInfoToDatabase();
                } else {
                    loadingBar.dismiss();
                    Toast.makeText(getActivity(), "Error: " + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void SaveShopInfoToDatabase() {
        HashMap<String, Object> itemMap = new HashMap<>();
        // update() leaves every field not listed here unchanged.
        if (ImageUri != null) {
            itemMap.put("image", downloadImageUrl);
        }
        itemMap.put("title", item_title);
        itemMap.put("description", item_desc);
        itemMap.put("address", item_address);
        itemMap.put("phone1", item_phone1);
        itemMap.put("phone2", item_phone2);
        // The checkbox is read for every listing, but only a shop gets "sellOnline" written; for a
        // clinic the stored value is left as it was.
        final boolean sellOnline = sell_checkbox.isChecked();
        if (isShop) {
            itemMap.put("sellOnline", sellOnline);
        }
        ItemRef.update(itemMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                loadingBar.dismiss();
                if (task.isSuccessful()) {
                    // The model is kept in step so a later save replaces the right image.
                    if (ImageUri != null) {
                        // The old image is removed only after the update has succeeded, so a
                        // failed write never leaves the document pointing at a deleted file. The
                        // old URL is passed before setImage overwrites it.
                        EditItemActivity.deleteOldImage(itemModel.getImage());
                        itemModel.setImage(downloadImageUrl);
                        // Clearing the pick makes the next save skip the upload unless another
                        // image is chosen.
                        ImageUri = null;
                    }
                    itemModel.setTitle(item_title);
                    itemModel.setDescription(item_desc);
                    itemModel.setAddress(item_address);
                    itemModel.setPhone1(item_phone1);
                    itemModel.setPhone2(item_phone2);
                    if (isShop) {
                        itemModel.setSellOnline(sellOnline);
                    }
                    Toast.makeText(getContext(), "تم التعديل بنجاح", Toast.LENGTH_LONG).show();
                } else {
                    // On failure the model is left unchanged, so the screen still reflects the
                    // last stored values.
                    String message = task.getException().toString();
                    Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
