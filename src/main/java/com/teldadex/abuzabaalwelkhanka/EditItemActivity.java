/*
 * Loads one listing into editable fields and writes the edits back with a partial update. onCreate
 * wires the views and references, then starts getItemData. A successful read fills the fields,
 * records the current image URL in delete_image_url and enables saving. Save either uploads the
 * picked image first or goes straight to SaveItemInfoToDatabase, and both paths end in the same
 * update, whose completion closes the progress dialog. ImageUri acts as the shared switch: a
 * gallery pick sets it, and while it is set a save uploads it, writes the image field and deletes
 * the previous file.
 */
package com.teldadex.abuzabaalwelkhanka;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Utils.ImageUpload;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.HashMap;

/**
 * The owner edits one Firestore "ItemsList" document, keyed by the "ItemId" extra: title,
 * description, the two phones and the image. A new image is uploaded first and its download URL
 * saved; the old stored image is removed once the update succeeded.
 */
public class EditItemActivity extends AppCompatActivity {

    /**
     * Request code for the gallery pick; onActivityResult acts only on results that carry it.
     */
    private static final int GalleryPick = 1;
    /**
     * Non-null only after a successful pick and until a saved update clears it.
     */
    private Uri ImageUri;
    private String itemid, item_title, item_desc, item_phone1, item_phone2;
    /**
     * downloadImageUrl is the URL of the newly uploaded file; delete_image_url is the URL the
     * document holds, read on load and replaced by the new one after a successful update.
     */
    private String downloadImageUrl, delete_image_url;
    private DocumentReference ItemRef;
    private StorageReference ItemsImagesRef;
    private ProgressDialog loadingBar;

    EditText title_et, desc_et, phone1_et, phone2_et;
    ImageView item_image;
    TextView change_image;
    Button save_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_item);

        // The extra is the ItemsList document id; every read and update in this screen goes
        // through the reference built from it below.
        itemid = getIntent().getStringExtra("ItemId");

        title_et = findViewById(R.id.edit_title);
        desc_et = findViewById(R.id.edit_desc);
        phone1_et = findViewById(R.id.edit_phone1);
        phone2_et = findViewById(R.id.edit_phone2);
        item_image = findViewById(R.id.edit_item_image);
        change_image = findViewById(R.id.change_item_image_btn);
        save_btn = findViewById(R.id.edit_item_btn);

        loadingBar = new ProgressDialog(this);
        // Parent folder handed to ImageUpload when a new image is saved.
        ItemsImagesRef = FirebaseStorage.getInstance().getReference().child("Items Images");
        ItemRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemid);

        // Nothing can be saved before the listing has loaded.
        save_btn.setEnabled(false);

        // The image and the change-image label open the same picker.
        item_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery();
            }
        });
        change_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenGallery();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveItemData();
            }
        });

        // Started last, after every listener exists; the save button stays disabled until this
        // read succeeds.
        getItemData();
    }

    /**
     * Reads the document once. A missing document ends the screen. A read failure shows only an
     * error toast and leaves saving disabled, so nothing is written over data that was never
     * shown.
     */
    private void getItemData() {
        ItemRef.get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (!documentSnapshot.exists()) {
                    Toast.makeText(EditItemActivity.this, "هذا العنصر غير موجود", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                ItemModel model = documentSnapshot.toObject(ItemModel.class);
                title_et.setText(model.getTitle());
                desc_et.setText(model.getDescription());
                phone1_et.setText(model.getPhone1());
                phone2_et.setText(model.getPhone2());
                // Kept so the file can be deleted after a successful image change; a null or empty
                // value is later skipped by deleteOldImage.
                delete_image_url = model.getImage();
                Glide.with(EditItemActivity.this)
                        .load(model.getImage())
                        .fitCenter()
                        .into(item_image);
                save_btn.setEnabled(true);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Toast.makeText(EditItemActivity.this, "Error: " + e, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Opens a content chooser limited to images; the pick comes back through onActivityResult with
     * GalleryPick.
     */
    private void OpenGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GalleryPick);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current image.
        if (requestCode == GalleryPick && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUri = data.getData();
            // Glide decodes the picked image off the main thread and at the view's size.
            Glide.with(EditItemActivity.this).load(ImageUri).fitCenter().into(item_image);
        }
    }

    /**
     * Title and phones are trimmed; the description is kept as typed. An outside touch cannot
     * close the progress dialog, so only an upload failure or the update's completion closes it.
     */
    private void SaveItemData() {
        item_title = title_et.getText().toString().trim();
        item_desc = desc_et.getText().toString();
        item_phone1 = phone1_et.getText().toString().trim();
        item_phone2 = phone2_et.getText().toString().trim();

        loadingBar.setTitle("جاري التعديل يرجي الانتظار...");
        loadingBar.setCanceledOnTouchOutside(false);
        loadingBar.show();
        // A picked image is uploaded first because the update needs its download URL.
        if (ImageUri != null) {
            StoreItemImage();
        } else {
            SaveItemInfoToDatabase();
        }
    }

    /**
     * On success the URL is stored before the update runs. On failure the dialog closes, nothing
     * is written, and ImageUri stays set, so the next save uploads again.
     */
    private void StoreItemImage() {
        ImageUpload.upload(ItemsImagesRef, ImageUri).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {
                if (task.isSuccessful()) {
                    downloadImageUrl = task.getResult().toString();
                    SaveItemInfoToDatabase();
                } else {
                    loadingBar.dismiss();
                    Toast.makeText(EditItemActivity.this, "Error: " + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Builds a partial update of the four text fields, adding image only when a new file was
     * uploaded. With no pick the map has four entries and the stored image URL is left as it is.
     */
    private void SaveItemInfoToDatabase() {
        HashMap<String, Object> itemMap = new HashMap<>();
        // update() leaves every field not listed here unchanged.
        if (ImageUri != null) {
            itemMap.put("image", downloadImageUrl);
        }
        itemMap.put("title", item_title);
        itemMap.put("description", item_desc);
        itemMap.put("phone1", item_phone1);
        itemMap.put("phone2", item_phone2);
        // update() fails on a document that no longer exists, and that failure reaches the else
        // branch as an error toast.
        ItemRef.update(itemMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                loadingBar.dismiss();
                if (task.isSuccessful()) {
                    // The old file is deleted only after the document points to the new one, so a
                    // failed update never leaves the listing referring to a deleted file.
                    if (ImageUri != null) {
                        deleteOldImage(delete_image_url);
                        delete_image_url = downloadImageUrl;
                        ImageUri = null;
                    }
                    Toast.makeText(EditItemActivity.this, "تم التعديل بنجاح", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    String message = task.getException().toString();
                    Toast.makeText(EditItemActivity.this, "Error: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Removes a replaced image from Storage; a URL that is not a Storage URL is left alone.
     */
    public static void deleteOldImage(String url) {
        // Null or empty means the listing had no stored image, so there is nothing to remove.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // getReferenceFromUrl throws IllegalArgumentException for a URL outside Firebase
            // Storage, which is caught below; the delete is started but its outcome is not awaited
            // or checked.
            FirebaseStorage.getInstance().getReferenceFromUrl(url).delete();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
