/*
 * Drives the gallery through a few overridable fields. setGallery, called from onCreate, chooses
 * imagesRef, ImagesStorageRef and isOwner, and the rest of the code reads those fields to know
 * where to read and write; that is how BookImagesFragment swaps in a booking's collection.
 * onCreateView applies the owner flag to the add button and starts getImages. getImages attaches a
 * FirestoreRecyclerAdapter for the grid plus a separate snapshot listener that toggles the empty
 * message, and stopImages detaches both before each restart and in onDestroyView. Adding an image
 * is a chain of asynchronous steps: pick, upload through ImageUpload, and only then the record
 * written under a time-based key.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.teldadex.abuzabaalwelkhanka.R;
import com.teldadex.abuzabaalwelkhanka.Utils.ImageUpload;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.rey.material.widget.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import static android.app.Activity.RESULT_OK;

/**
 * An image gallery kept in a Firestore collection: a grid of the images, a tap shows one full
 * screen with its description, and the owner adds new ones (pick, optional description, upload to
 * Storage, then the record). For a listing the collection is ItemsList/<itemid>/Images and the
 * owner is the listing's user; BookImagesFragment reuses all of this for a booking.
 *
 * Each record (document id = imageid) holds: imageid, image (download URL), description, date.
 */
public class ImagesFragment extends Fragment {

    /**
     * Request code matched in onActivityResult; the fragment's own startActivityForResult routes
     * the result back here.
     */
    private static final int GalleryPick = 1;

    /**
     * Package-private so a subclass's setGallery can assign these; all three must be set before
     * onCreateView runs.
     */
    CollectionReference imagesRef;
    StorageReference ImagesStorageRef;
    /**
     * Applied to the add button by setOwner and reassigned each time setOwner is called.
     */
    boolean isOwner;

    RecyclerView recyclerView;
    RecyclerView.LayoutManager layoutManager;
    TextView empty_message;
    FloatingActionButton add_image_fab;
    SwipeRefreshLayout pullToRefresh;
    /**
     * The adapter and emptyListener are two live listeners on the same query, kept so stopImages
     * can detach both.
     */
    private FirestoreRecyclerAdapter<ImageRecord, ImageViewHolder> adapter;
    private ListenerRegistration emptyListener;

    private ProgressDialog loadingBar;
    /**
     * The current add dialog with its picker preview and description field; each call to
     * showAddImageDialog replaces all three.
     */
    Dialog showAddImageDialog;
    ImageView select_image;
    EditText image_desc;
    /**
     * The image picked in the add dialog. It is cleared when the dialog opens and after a saved
     * record, so an earlier pick never carries into a new dialog.
     */
    private Uri ImageUri;
    /**
     * Date and time of the current add, and the download URL passed from StoreImageInformation to
     * SaveImageInfoToDatabase.
     */
    private String saveCurrentDate, saveCurrentTime, downloadImageUrl;

    /**
     * Views of the latest full-screen viewer; the Glide callback in showImage writes into
     * show_image_container.
     */
    SubsamplingScaleImageView show_image_container;
    CircleImageView close_show_image;

    public ImagesFragment() {
    }

    /**
     * The listing's gallery. The model must carry its item id and user id, and the signed-in user
     * must be set, as for the other listing screens. It is kept in the arguments, so the system
     * can re-create the fragment.
     */
    public ImagesFragment(ItemModel itemModel) {
        Bundle args = new Bundle();
        args.putSerializable("itemModel", itemModel);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so the references and the owner flag are ready when the views
        // are built.
        setGallery();
    }

    /**
     * Sets the records (imagesRef) whose files are stored under ImagesStorageRef, and whether the
     * user owns them and so sees the add button: here a listing's, from the arguments.
     */
    protected void setGallery() {
        // requireArguments throws if the fragment was made with the empty constructor, so a plain
        // ImagesFragment needs the ItemModel constructor.
        ItemModel itemModel = (ItemModel) requireArguments().getSerializable("itemModel");
        // Records and stored files are both scoped by the listing's item id, so two listings never
        // share a collection or a folder.
        imagesRef = FirebaseFirestore.getInstance().collection("ItemsList").document(itemModel.getItemid()).collection("Images");
        ImagesStorageRef = FirebaseStorage.getInstance().getReference().child("Items Images").child(itemModel.getItemid());
        // The listing's user_id is compared with the signed-in user's phone, which serves as the
        // user id here.
        isOwner = itemModel.getUser_id().equals(Prevalent.currentOnlineUser.getPhone());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_images, container, false);
        recyclerView = rootView.findViewById(R.id.images_recy);
        empty_message = rootView.findViewById(R.id.emptyListMessage);
        add_image_fab = rootView.findViewById(R.id.add_image_fab);
        pullToRefresh = rootView.findViewById(R.id.swipeRefreshImagesDetailsFragment);
        loadingBar = new ProgressDialog(getContext());

        // Three columns; the binder center-crops each image to its cell.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        // Applies the flag from setGallery now that add_image_fab exists.
        setOwner(isOwner);
        add_image_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddImageDialog();
            }
        });

        // The spinner is switched off by the first snapshot event, whether it brings data or an
        // error.
        pullToRefresh.setRefreshing(true);
        getImages();
        // A pull rebuilds the adapter and the listener from scratch instead of refreshing the
        // existing ones.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getImages();
            }
        });
        return rootView;
    }

    /**
     * Shows or hides the add button; BookImagesFragment calls it once it knows who owns the
     * booking.
     */
    protected void setOwner(boolean owner) {
        isOwner = owner;
        // Null before onCreateView; the flag is still stored and applied there by the call in
        // onCreateView.
        if (add_image_fab != null) {
            add_image_fab.setVisibility(owner ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * (Re)starts the live grid, newest image first, and the listener that switches between the
     * grid and the empty message.
     */
    private void getImages() {
        // Detaching first means a refresh never leaves two adapters or two empty-state listeners
        // on the query.
        stopImages();
        // imageid is built from zero-padded, fixed-width date and time fields, so plain descending
        // string order is also newest-first order.
        final Query query = imagesRef.orderBy("imageid", Query.Direction.DESCENDING);

        // This listener only decides whether the grid or the empty message is visible; the adapter
        // fills the grid itself.
        emptyListener = query.addSnapshotListener(new EventListener<QuerySnapshot>() {
            @Override
            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
                pullToRefresh.setRefreshing(false);
                // A null snapshot comes with an error; the views stay as they were.
                if (value == null) {
                    return;
                }
                if (value.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    empty_message.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    empty_message.setVisibility(View.GONE);
                }
            }
        });

        // Records are mapped onto ImageRecord by field name, which needs its no-argument
        // constructor and setters.
        FirestoreRecyclerOptions<ImageRecord> options = new FirestoreRecyclerOptions.Builder<ImageRecord>()
                .setQuery(query, ImageRecord.class)
                .build();
        adapter = new FirestoreRecyclerAdapter<ImageRecord, ImageViewHolder>(options) {
            @Override
            protected void onBindViewHolder(@NonNull ImageViewHolder holder, int position, @NonNull final ImageRecord model) {
                // RESOURCE keeps the cropped thumbnail on disk, so scrolling back does not decode
                // it again.
                Glide.with(getContext())
                        .load(model.getImage())
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(holder.imageView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // model is final, so each click shows the record bound at this position.
                        showImage(model);
                    }
                });
            }

            @NonNull
            @Override
            public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.image_item, parent, false);
                return new ImageViewHolder(view);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.startListening();
    }

    private void stopImages() {
        // Nulling both references makes a second call harmless, as when a refresh is followed by
        // onDestroyView.
        if (adapter != null) {
            adapter.stopListening();
            adapter = null;
        }
        if (emptyListener != null) {
            emptyListener.remove();
            emptyListener = null;
        }
    }

    @Override
    public void onDestroyView() {
        // The fragment is replaced on every refresh of the listing, so its listeners end here.
        stopImages();
        super.onDestroyView();
    }

    /**
     * Full-screen zoomable viewer for one image, with its description under it when it has one.
     */
    private void showImage(final ImageRecord model) {
        // Each tap builds a fresh dialog; the close icon dismisses it.
        final Dialog show_image_dialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.show_image_dialog_view, null);

        show_image_container = view.findViewById(R.id.show_image);
        close_show_image = view.findViewById(R.id.close_image);
        LinearLayout desc_lin = view.findViewById(R.id.ii);
        TextView desc_tv = view.findViewById(R.id.im_tv);

        // TextUtils.isEmpty treats a null and an empty description alike, so such records show no
        // caption area.
        if (TextUtils.isEmpty(model.getDescription())) {
            desc_lin.setVisibility(View.GONE);
        } else {
            desc_lin.setVisibility(View.VISIBLE);
            desc_tv.setText(model.getDescription());
        }

        close_show_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_image_dialog.dismiss();
            }
        });

        // Loaded as a bitmap because the subsampling view takes an ImageSource.
        Glide.with(getActivity())
                .asBitmap()
                .load(model.getImage())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Until this callback runs, the viewer stays blank.
                        show_image_container.setImage(ImageSource.bitmap(resource));
                    }
                });

        // Top gravity and a full-size layout make the dialog cover the whole screen.
        show_image_dialog.getWindow().setGravity(Gravity.TOP);
        show_image_dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        show_image_dialog.setContentView(view);
        show_image_dialog.show();
    }

    private void showAddImageDialog() {
        // Every dialog starts with no pick, so pressing add without choosing an image is refused
        // by ValidateImageData.
        ImageUri = null;
        // Kept in a field so SaveImageInfoToDatabase can close it once the record is written.
        showAddImageDialog = new Dialog(getActivity(), R.style.FullScreenDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.add_image_dialog_view, null);

        select_image = view.findViewById(R.id.select_image_d);
        TextView change_image = view.findViewById(R.id.cha_im);
        image_desc = view.findViewById(R.id.added_image_desc);
        Button add_image = view.findViewById(R.id.add_new_image);
        Button cancel_add_image = view.findViewById(R.id.add_image_cancel);

        select_image.setOnClickListener(new View.OnClickListener() {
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
        cancel_add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddImageDialog.dismiss();
            }
        });
        add_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateImageData();
            }
        });

        showAddImageDialog.getWindow().setGravity(Gravity.TOP);
        showAddImageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        showAddImageDialog.setContentView(view);
        showAddImageDialog.show();
    }

    private void OpenGallery() {
        Intent galleryIntent = new Intent();
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(galleryIntent, GalleryPick);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the previous choice in place.
        if (requestCode == GalleryPick && resultCode == RESULT_OK && data != null && data.getData() != null) {
            ImageUri = data.getData();
            // The preview is updated only when the add dialog's view exists; the Uri is recorded
            // either way.
            if (select_image != null) {
                // Glide decodes the picked image off the main thread and at the view's size.
                Glide.with(getActivity()).load(ImageUri).fitCenter().into(select_image);
            }
        }
    }

    /**
     * An image is required; the description may be empty.
     */
    private void ValidateImageData() {
        if (ImageUri == null) {
            Toast.makeText(getContext(), "من فضلك قم باختيار صورة", Toast.LENGTH_SHORT).show();
        } else {
            StoreImageInformation();
        }
    }

    private void StoreImageInformation() {
        loadingBar.setTitle("جاري الاضافة يرجي الانتظار...");
        loadingBar.setCanceledOnTouchOutside(false);
        loadingBar.show();

        // Both formats read the same instant, so the date and time parts cannot fall on either
        // side of midnight.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        saveCurrentDate = currentDate.format(calendar.getTime());
        // Milliseconds keep two images added in the same second apart.
        SimpleDateFormat currentTime = new SimpleDateFormat(":HH:mm:ss:SSS", Locale.US);
        saveCurrentTime = currentTime.format(calendar.getTime());

        // The key is the date followed directly by the time string, which begins with a colon.
        // Every field is zero-padded to a fixed width, so string order matches time order.
        final String imageKey = saveCurrentDate + saveCurrentTime;
        // Read before the upload starts and captured as a final value for the callback.
        final String imageDesc = image_desc.getText().toString().trim();

        // The record is written only after the upload returns a download URL, so a failed upload
        // leaves no record.
        ImageUpload.upload(ImagesStorageRef, ImageUri).addOnCompleteListener(new OnCompleteListener<Uri>() {
            @Override
            public void onComplete(@NonNull Task<Uri> task) {
                if (task.isSuccessful()) {
                    downloadImageUrl = task.getResult().toString();
                    SaveImageInfoToDatabase(imageKey, imageDesc);
                } else {
                    // On failure the add dialog stays open with its pick, so the user can try
                    // again.
                    loadingBar.dismiss();
                    Toast.makeText(getActivity(), "Error: " + task.getException(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * set() on the key creates the record, or replaces one with the same key. The live adapter
     * then shows the new image without a refresh.
     */
    private void SaveImageInfoToDatabase(String imageKey, String imageDesc) {
        Map<String, Object> map = new HashMap<>();
        map.put("imageid", imageKey);
        map.put("image", downloadImageUrl);
        map.put("description", imageDesc);
        map.put("date", saveCurrentDate);
        imagesRef.document(imageKey).set(map).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                loadingBar.dismiss();
                if (task.isSuccessful()) {
                    Toast.makeText(getContext(), "تمت الاضافة بنجاح ", Toast.LENGTH_LONG).show();
                    // The dialog closes only on success; a failed write keeps the dialog and the
                    // pick for another try.
                    showAddImageDialog.dismiss();
                    // Cleared so later adds cannot reuse this file or URL.
                    ImageUri = null;
                    downloadImageUrl = null;
                } else {
                    String message = task.getException().toString();
                    Toast.makeText(getActivity(), "Error: " + message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * One cell of the grid (image_item).
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            // The cell's image view, into which the binder loads each record's image.
            imageView = itemView.findViewById(R.id.image_show);
        }
    }

    /**
     * A gallery record: imageid (also the document id, so it sorts by time), the image's download
     * URL, its optional description and the day it was added.
     */
    public static class ImageRecord {
        private String imageid;
        private String image;
        private String description;
        private String date;

        /**
         * Firestore's mapping needs this public no-argument constructor to create a record before
         * filling its fields.
         */
        public ImageRecord() {
        }

        public String getImageid() {
            return imageid;
        }

        public void setImageid(String imageid) {
            this.imageid = imageid;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
