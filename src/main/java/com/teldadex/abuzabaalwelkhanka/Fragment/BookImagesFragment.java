package com.teldadex.abuzabaalwelkhanka.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldadex.abuzabaalwelkhanka.Model.DocBook;
import com.teldadex.abuzabaalwelkhanka.Model.ItemModel;
import com.teldadex.abuzabaalwelkhanka.Prevalent.Prevalent;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

/**
 * The images of one confirmed booking (books/<id>/Images), shown and added exactly as
 * ImagesFragment does for a listing.
 *
 * Who adds: the clinic's owner, the doctor. The booking holds only the clinic's id (docID), so the
 * add button appears once ItemsList/<docID> is read and its user_id is the signed-in user. The
 * patient, like anyone else who opens the booking, only views the images: the patient's side of a
 * booking (MainBookingFragment) is read-only, while the doctor's side (DocBookingFragment) edits
 * the booking and writes its diagnosis.
 */
public class BookImagesFragment extends ImagesFragment {

    private DocBook model;

    /**
     * The system uses this to re-create the fragment; the booking then comes back from the
     * arguments.
     */
    public BookImagesFragment() {
    }

    /**
     * The booking must carry its id (the books document id) and its clinic's docID.
     */
    public BookImagesFragment(DocBook model) {
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        setArguments(args);
    }

    @Override
    protected void setGallery() {
        // This runs from onCreate, before onCreateView reads model below.
        model = (DocBook) requireArguments().getSerializable("model");
        imagesRef = FirebaseFirestore.getInstance().collection("books").document(model.getId()).collection("Images");
        ImagesStorageRef = FirebaseStorage.getInstance().getReference().child("Books Images").child(model.getId());
        // Hidden until the clinic read below shows that the signed-in user owns the clinic.
        isOwner = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Without a clinic id the add button stays hidden for everyone.
        if (model.getDocID() != null) {
            FirebaseFirestore.getInstance().collection("ItemsList").document(model.getDocID()).get()
                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                        @Override
                        public void onSuccess(DocumentSnapshot documentSnapshot) {
                            // The read can finish after the view is destroyed; in that case the
                            // button is left unchanged.
                            if (documentSnapshot.exists() && getView() != null) {
                                ItemModel clinic = documentSnapshot.toObject(ItemModel.class);
                                setOwner(Prevalent.currentOnlineUser.getPhone().equals(clinic.getUser_id()));
                            }
                        }
                    });
        }
        return rootView;
    }
}
