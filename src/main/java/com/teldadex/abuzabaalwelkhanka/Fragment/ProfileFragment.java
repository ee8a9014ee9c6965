/*
 * Shows a user's profile: a Realtime Database listener on that user's record fills the name, bio
 * and picture, and a Firestore query lists the user's items in a one-column RecyclerView. The
 * profile id comes from the "UserId" argument, or from the signed-in user when there are no
 * arguments. Each record update rewires the click handlers, so the image viewer, details dialog
 * and password dialog use the latest data. Saving edits goes through ValidateProfileData, then
 * StoreProfileInformation if an image was picked, then SaveprofileInfoToDatabase, with ImageUri,
 * downloadImageUrl and delete_image_url carrying state between them.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.ClinicActivity;
import com.teldadex.abuzabaalwelkhanka.HomeActivity;
import com.teldadex.abuzabaalwelkhanka.ItemsDetailsActivity;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Model.Users;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.ShopActivity;
import com.teldadex.abuzabaalwelkhanka.Utils.md5;
import com.teldadex.abuzabaalwelkhanka.ViewHolder.ItemViewHolder;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;

import de.hdodenhof.circleimageview.CircleImageView;

import io.paperdb.Paper;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class ProfileFragment extends Fragment {
    /**
     * Request code for the picker started in OpenGallery; onActivityResult ignores results with
     * any other code.
     */
    private static final int GalleryPick = 1;
    /**
     * A non-null value means a new picture is waiting to be saved. It decides whether a save
     * uploads first, whether "image" is written, and whether the old file is deleted.
     * SaveprofileInfoToDatabase resets it to null after a successful save.
     */
    private  Uri ImageUri;
    RecyclerView.LayoutManager layoutManager;
    private ProgressDialog loadingBar;
    /**
     * Storage folder under which uploaded profile pictures are placed by StoreProfileInformation.
     */
    private StorageReference UserImagesRef = FirebaseStorage.getInstance().getReference().child("UserImages");
    /**
     * downloadImageUrl holds the uploaded picture's URL for the database write; delete_image_url
     * holds the picture URL shown when the details dialog last opened, which is removed after a
     * new one is saved.
     */
    private String saveCurrentDate, saveCurrentTime, imageRandomKey, downloadImageUrl,delete_image_url;
    private DatabaseReference UsersRef;
    private ValueEventListener usersListener;
    /**
     * Keeps the adapter so onDestroyView can stop the listening that onCreateView starts.
     */
    private FirestoreRecyclerAdapter<ItemModel, ItemViewHolder> adapter;
    private Query PostsRef;
    private RecyclerView recyclerView;
    CircleImageView profile_image,pro_img;
    TextView profile_name, profile_bio , change_image;
    /**
     * Id of the profile being shown, a phone value for the signed-in user. It keys both the user
     * record path and the items query.
     */
    String modelid;
    Dialog detailsDialog;
    Button change_pass_btn,save_btn,edit_btn;
    ImageView info,back_details,back_password;
    EditText name_et , bio_et , address_et , city_et;
    RelativeLayout myaccount_lin;
    Button save_pass_btn;
    EditText old_pass,new_pass,confirm_pass;
    Dialog changepassDialog;
    Dialog show_image_dialog;
    SubsamplingScaleImageView show_image_container;
    CircleImageView close_show_image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_profile, container, false);
        myaccount_lin = v.findViewById(R.id.myaccount_lin);
        profile_image = v.findViewById(R.id.user_profile_image);
        profile_name = v.findViewById(R.id.user_profile_name);
        profile_bio = v.findViewById(R.id.user_profile_bio);
        info = v.findViewById(R.id.info_btn);

        // Without arguments the fragment shows the signed-in user's own profile and sets the host
        // toolbar title; the cast requires the host to be HomeActivity in that case.
        if (getArguments() == null ){
            modelid = Prevalent.currentOnlineUser.getPhone();
            ((HomeActivity)getActivity()).toolbar.setTitle("الصفحة الشخصية");
        } else{

             modelid = getArguments().getString("UserId");
        }

        loadingBar = new ProgressDialog(getContext());

        // Both references are built from modelid, so it must be set by the branch above first.
        UsersRef    = FirebaseDatabase.getInstance().getReference().child("Users").child(modelid);
        // Selects only this user's items, newest first by descending itemid.
        PostsRef = FirebaseFirestore.getInstance().collection("ItemsList").whereEqualTo("user_id",modelid).orderBy("itemid", Query.Direction.DESCENDING);

        // The listener fires once with the current record and again on every change. The returned
        // listener is kept so onDestroyView can detach it.
        usersListener = UsersRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    // When the record has no data the model is null, and the first access below
                    // throws; the catch at the end shows that as a toast.
                    Users model = snapshot.getValue(Users.class);

                    Glide.with(getContext())
                            .load(model.getImage())
                            .fitCenter()
                            .into(profile_image);
                    // Opens a full-screen dialog that loads the picture as a Bitmap and hands it
                    // to the zoomable SubsamplingScaleImageView. The dialog and its views are
                    // rebuilt on each click.
                    profile_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            show_image_dialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
                            View viewer2 = LayoutInflater.from(getActivity()).inflate(R.layout.show_image_dialog_view, null);
                            show_image_container = viewer2.findViewById(R.id.show_image);
                            close_show_image = viewer2.findViewById(R.id.close_image);
                            close_show_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    show_image_dialog.dismiss();
                                }
                            });


                            // SubsamplingScaleImageView takes an ImageSource rather than a Glide
                            // target, so the image is fetched as a Bitmap and passed in once it is
                            // ready.
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(model.getImage())
                                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                            show_image_container.setImage(ImageSource.bitmap(resource));

                                        }
                                    });

                            // Window gravity and full-screen size are set before the content view
                            // is attached and the dialog is shown.
                            show_image_dialog.getWindow().setGravity(Gravity.TOP);
                            show_image_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            show_image_dialog.setContentView(viewer2);
                            show_image_dialog.show();
                        }
                    });
                    profile_name.setText(model.getName());
                    profile_bio.setText(model.getBio());
                    // Builds the details dialog on each click from the model captured in this
                    // callback, so the fields show the record as of the last update.
                    info.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
                            View viewer = LayoutInflater.from(getActivity()).inflate(R.layout.details_dialog_view, null);
                            save_btn = viewer.findViewById(R.id.save_edit_btn);
                            edit_btn = viewer.findViewById(R.id.edit_btn);
                            change_pass_btn = viewer.findViewById(R.id.change_pass_btn);
                            back_details = viewer.findViewById(R.id.back_details);
                            pro_img = viewer.findViewById(R.id.pro_img);
                            change_image = viewer.findViewById(R.id.change_img_btn);

                            name_et = viewer.findViewById(R.id.et_name);
                            bio_et = viewer.findViewById(R.id.et_bio);
                            address_et = viewer.findViewById(R.id.et_address);
                            city_et = viewer.findViewById(R.id.et_city);

                            // The fields start read-only; only the edit toggle below enables them.
                            name_et.setEnabled(false);
                            bio_et.setEnabled(false);
                            address_et.setEnabled(false);
                            city_et.setEnabled(false);


                            Glide.with(getContext())
                                    .load(model.getImage())
                                    .fitCenter()
                                    .into(pro_img);
                            // Remembers which picture is current, so SaveprofileInfoToDatabase can
                            // delete this file once a replacement is stored.
                            delete_image_url = model.getImage();
                            pro_img.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    show_image_dialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
                                    View viewer2 = LayoutInflater.from(getActivity()).inflate(R.layout.show_image_dialog_view, null);
                                    show_image_container = viewer2.findViewById(R.id.show_image);
                                    close_show_image = viewer2.findViewById(R.id.close_image);
                                    close_show_image.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            show_image_dialog.dismiss();
                                        }
                                    });


                                    Glide.with(getActivity())
                                            .asBitmap()
                                            .load(model.getImage())
                                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                                                    show_image_container.setImage(ImageSource.bitmap(resource));

                                                }
                                            });

                                    show_image_dialog.getWindow().setGravity(Gravity.TOP);
                                    show_image_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    show_image_dialog.setContentView(viewer2);
                                    show_image_dialog.show();
                                }
                            });
                            name_et.setText(model.getName());
                            bio_et.setText(model.getBio());
                            address_et.setText(model.getAddress());
                            city_et.setText(model.getCity());


                            // Edit and password controls appear only when the shown profile is the
                            // signed-in user's own.
                            if (modelid.equals(Prevalent.currentOnlineUser.getPhone())) {
                                edit_btn.setVisibility(View.VISIBLE);
                                change_pass_btn.setVisibility(View.VISIBLE);
                            } else {
                                edit_btn.setVisibility(View.GONE);
                                change_pass_btn.setVisibility(View.GONE);
                            }
                            // Edit-mode flag kept in a one-element array because the anonymous
                            // listener cannot assign a captured local. Tapping the button flips it
                            // 0 to 1, enabling the fields and showing save and change-image, then
                            // 1 back to 0, undoing each of those.
                            final int[] edit_show = {0};

                            edit_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if(edit_show[0] ==0) {
                                        name_et.setEnabled(true);
                                        bio_et.setEnabled(true);
                                        address_et.setEnabled(true);
                                        city_et.setEnabled(true);
                                        change_image.setVisibility(View.VISIBLE);
                                        save_btn.setVisibility(View.VISIBLE);
                                        edit_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.yellow));
                                        edit_btn.setText("إلغاء تعديل البيانات الشخصية");
                                        edit_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                        edit_show[0] =1;
                                    }else if(edit_show[0] ==1) {
                                        name_et.setEnabled(false);
                                        bio_et.setEnabled(false);
                                        address_et.setEnabled(false);
                                        city_et.setEnabled(false);
                                        change_image.setVisibility(View.GONE);
                                        save_btn.setVisibility(View.GONE);
                                        edit_btn.setBackground(ContextCompat.getDrawable(getContext(), R.color.gray));
                                        edit_btn.setText("تعديل البيانات الشخصية");
                                        edit_btn.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                                        edit_show[0] =0;
                                    }
                                }
                            });

                            // The picker result arrives in onActivityResult, which previews it in
                            // pro_img. This works because the button lives inside this dialog.
                            change_image.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    OpenGallery();
                                }
                            });

                            save_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ValidateProfileData();
                                }
                            });
                            back_details.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    detailsDialog.dismiss();
                                }
                            });
                            change_pass_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    changepassDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
                                    View viewer1 = LayoutInflater.from(getActivity()).inflate(R.layout.change_pass_dialog_view, null);
                                    old_pass = viewer1.findViewById(R.id.et_old_pass);
                                    new_pass = viewer1.findViewById(R.id.et_new_pass);
                                    confirm_pass = viewer1.findViewById(R.id.et_confirm_pass);
                                    save_pass_btn = viewer1.findViewById(R.id.save_password_btn);
                                    back_password = viewer1.findViewById(R.id.back_change_pass);
                                    back_password.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            changepassDialog.dismiss();
                                        }
                                    });
                                    save_pass_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The old password is digested the same way as in
                                            // SavePasswordToDatabase and compared with the stored
                                            // value. BigInteger with signum 1 reads the bytes as
                                            // positive, and toString(16) gives lowercase hex
                                            // without leading zeros: bytes 0x0a 0xff give 2815,
                                            // which becomes "aff". Both sides use this form, so
                                            // they match.
                                            byte[] asBytes = old_pass.getText().toString().getBytes();

                                            // make the digest
                                            BigInteger old_password = null;
                                            try {
                                                old_password = new BigInteger(1, md5.encryptMD5(asBytes));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            String password_mg = old_password.toString(16);
                                            // Checks run in order: old password matches, then new
                                            // password is non-empty, then the confirmation equals
                                            // it. Only when all three pass is
                                            // SavePasswordToDatabase called.
                                            if (TextUtils.isEmpty(password_mg) == false && password_mg.equals(model.getPassword())) {

                                                if (TextUtils.isEmpty(new_pass.getText().toString()) == true) {
                                                    Toast.makeText(getContext(), "من فضلك ادخل الباسورد الجديد", Toast.LENGTH_SHORT).show();

                                                } else if (!new_pass.getText().toString().equals(confirm_pass.getText().toString())) {
                                                    Toast.makeText(getContext(), "تاكيد الباسورد غير متطابق", Toast.LENGTH_SHORT).show();
                                                } else
                                                    SavePasswordToDatabase();
                                            }else
                                                Toast.makeText(getContext(), "الباسورد القديم غير صحيح", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    changepassDialog.getWindow().setGravity(Gravity.TOP);
                                    changepassDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                                    changepassDialog.setContentView(viewer1);
                                    changepassDialog.show();

                                }
                            });
                            detailsDialog.getWindow().setGravity(Gravity.TOP);
                            detailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            detailsDialog.setContentView(viewer);
                            detailsDialog.show();
                        }
                    });

                }catch (Exception e){

                    Toast.makeText(getActivity(),"Error: "+e,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        recyclerView = v.findViewById(R.id.profile_recy);
        // Span count 1 makes the grid a single column.
        layoutManager = new GridLayoutManager(getActivity(),1);

        recyclerView.setLayoutManager(layoutManager);
        FirestoreRecyclerOptions<ItemModel> options =
                new FirestoreRecyclerOptions.Builder<ItemModel>()
                        .setQuery(PostsRef, ItemModel.class)
                        .build();

        adapter =
                new FirestoreRecyclerAdapter<ItemModel, ItemViewHolder>(options) {

                    @Override
                    protected void onBindViewHolder(ItemViewHolder holder, int position, final ItemModel model) {

                        // Items whose status is not "active" still appear, but with a notice line
                        // placed before the title.
                        if (model.getStatus().equals("active"))
                        holder.txtcatName.setText(model.getTitle());
                        else
                            holder.txtcatName.setText("غير متوفر حاليايرجي تجديد الاشترك \n"+model.getTitle());
                        Glide.with(getContext())
                                .load(model.getImage())
                                .fitCenter()
                                .into(holder.catimageView);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Category ids are compared as strings. "2" opens ShopActivity;
                                // "1" with subcategory "3" opens ClinicActivity; anything else,
                                // such as "1" with "5", opens ItemsDetailsActivity. Each passes
                                // the item id as "ItemId".
                                if (model.getCatid().equals("2")) {
                                    Intent itemIntent = new Intent(getActivity(), ShopActivity.class);
                                    itemIntent.putExtra("ItemId", model.getItemid());
                                    startActivity(itemIntent);
                                } else  if (model.getCatid().equals("1") && model.getSubcatid().equals("3")){
                                    Intent itemIntent = new Intent(getActivity(), ClinicActivity.class);
                                    itemIntent.putExtra("ItemId", model.getItemid());
                                    startActivity(itemIntent);
                                }else {
                                    Intent itemIntent = new Intent(getActivity(), ItemsDetailsActivity.class);
                                    itemIntent.putExtra("ItemId", model.getItemid());
                                    startActivity(itemIntent);
                                }
                            }
                        });
                    }

                    @Override
                    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.category_item, parent, false);

                        return new ItemViewHolder(view);
                    }
                };
        recyclerView.setAdapter(adapter);
        // The adapter gets no rows until listening starts; it is paired with stopListening in
        // onDestroyView.
        adapter.startListening();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Detaches both live listeners set up in onCreateView before the view is torn down, so
        // neither calls back into a destroyed view.
        UsersRef.removeEventListener(usersListener);
        adapter.stopListening();
        super.onDestroyView();
    }
    private void OpenGallery()
    {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GalleryPick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, or results with no data, leave ImageUri unchanged.
        if (requestCode==GalleryPick  &&  resultCode==RESULT_OK  && data!=null)
        {
            ImageUri = data.getData();
            pro_img.setImageURI(ImageUri);
        }


    }

    /**
     * An empty name stops the save with a toast. Without a new picture the record is written
     * directly behind the loading dialog. With one, StoreProfileInformation shows the dialog and
     * uploads before writing.
     */
    private void ValidateProfileData() {
        if (TextUtils.isEmpty(name_et.getText().toString())) {
            Toast.makeText(getContext(), "لا يمكن ان يكون بدون اسم", Toast.LENGTH_SHORT).show();
        }
        else if (ImageUri == null) {
            loadingBar.setTitle("Updating data");
            loadingBar.setCanceledOnTouchOutside(false);
            loadingBar.show();
            SaveprofileInfoToDatabase();
        }
        else {
            StoreProfileInformation();
        }
    }

    private void StoreProfileInformation() {

        loadingBar.setTitle("Updating data");
        loadingBar.setCanceledOnTouchOutside(false);
        loadingBar.show();

        // One Calendar reading feeds both formats, so the date and time parts describe the same
        // instant.
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat currentDate = new SimpleDateFormat("MMM dd, yyyy",Locale.US);
        saveCurrentDate = currentDate.format(calendar.getTime());

        SimpleDateFormat currentTime = new SimpleDateFormat("HH:mm:ss:SSS a",Locale.US);
        saveCurrentTime = currentTime.format(calendar.getTime());

        // The key is the date text followed directly by the time text, with no separator. The time
        // includes milliseconds, so two uploads in the same second still get different names.
        imageRandomKey = saveCurrentDate + saveCurrentTime;



        // The object name is the picked URI's last path segment plus the key plus ".jpg".
        final  StorageReference filePath = UserImagesRef.child(ImageUri.getLastPathSegment() + imageRandomKey + ".jpg");
        final UploadTask uploadTask = filePath.putFile(ImageUri);

        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                String message = e.toString();
                Toast.makeText(getActivity(),"Error: "+message,Toast.LENGTH_SHORT).show();
                loadingBar.dismiss();
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>()
        {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot)
            {
                // After the upload succeeds, continueWithTask asks for the object's download URL.
                // An unsuccessful upload task is rethrown, so the complete listener sees a failure
                // instead.
                Task<Uri> uriTask = uploadTask.continueWithTask(new Continuation<UploadTask.TaskSnapshot, Task<Uri>>()
                {
                    @Override
                    public Task<Uri> then(@NonNull Task<UploadTask.TaskSnapshot> task) throws Exception {
                        if (!task.isSuccessful())
                        {
                            throw task.getException();
                        }

                        downloadImageUrl = filePath.getDownloadUrl().toString();
                        return filePath.getDownloadUrl();
                    }
                }).addOnCompleteListener(new OnCompleteListener<Uri>()
                {
                    @Override
                    public void onComplete(@NonNull Task<Uri> task)
                    {
                        if (task.isSuccessful())
                        {
                            // This resolved URL string is the one SaveprofileInfoToDatabase writes
                            // under "image".
                            downloadImageUrl = task.getResult().toString();
                            SaveprofileInfoToDatabase();
                        }
                        else
                        {
                            loadingBar.dismiss();
                            Toast.makeText(getActivity(),"Error: "+task.getException().toString(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

    }

    private void SaveprofileInfoToDatabase()
    {
        // updateChildren merges only the keys in this map, so fields not listed, such as the
        // password, stay as they are. "image" is included only when a new picture was uploaded.
        HashMap<String, Object> userMap = new HashMap<>();
        if(ImageUri != null)
        userMap.put("image", downloadImageUrl);

        userMap.put("name",name_et.getText().toString() );
        userMap.put("bio",bio_et.getText().toString() );
        userMap.put("address",address_et.getText().toString() );
        userMap.put("city",city_et.getText().toString() );
        UsersRef.updateChildren(userMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful())
                {
                    // The old file is deleted only after the record update succeeds, so the record
                    // never points at a removed file. The delete result is not checked.
                    if(ImageUri != null) {
                        // the default profile image is shared and must not be deleted
                        if (!delete_image_url.equals("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/UserImages%2F630740-200.png?alt=media&token=YOUR_DOWNLOAD_TOKEN")) {
                            StorageReference photoRef = FirebaseStorage.getInstance().getReferenceFromUrl(delete_image_url);
                            photoRef.delete();
                        }
                    }
                    loadingBar.dismiss();
                    Toast.makeText(getActivity(),"تم تحديث البيانات",Toast.LENGTH_LONG).show();
                    // Clearing the pending picture makes a later save without a new pick skip the
                    // upload, the image key and the delete.
                    ImageUri = null;
                    detailsDialog.dismiss();
                }
                else
                {
                    loadingBar.dismiss();
                    String message = task.getException().toString();
                    Toast.makeText(getActivity(),"Error: "+message,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    private void SavePasswordToDatabase() {
        BigInteger new_password = null;
        byte[] asBytes = new_pass.getText().toString().getBytes();

        // make the digest
        try {
            // Uses the same digest and hex form as the old-password check, so the stored value
            // matches what that check computes next time.
            new_password = new BigInteger(1, md5.encryptMD5(asBytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String new_password_mg = new_password.toString(16);
        HashMap<String, Object> userMap = new HashMap<>();
        // Only the password key is written; other fields of the record stay untouched.
        userMap.put("password", new_password_mg);

        UsersRef.updateChildren(userMap).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful())
                {
                    loadingBar.dismiss();
                    Toast.makeText(getActivity(),"تم تعديل الباسورد",Toast.LENGTH_LONG).show();
                    // After the record update succeeds, the entered new password is also written
                    // to the Paper book under "UserPassword", keeping that stored entry in step
                    // with the change.
                    Paper.book().write("UserPassword", new_pass.getText().toString());
                    changepassDialog.dismiss();
                }
                else
                {
                    loadingBar.dismiss();
                    String message = task.getException().toString();
                    Toast.makeText(getActivity(),"Error: "+message,Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
