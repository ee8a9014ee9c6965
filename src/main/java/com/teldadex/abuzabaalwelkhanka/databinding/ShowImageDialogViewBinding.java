/*
 * Gives typed access to the six required child views of the show_image_dialog_view layout, whose
 * root must be a CardView. The inflate methods build the view tree and pass its root to bind. bind
 * fetches each child by id in a fixed order and either returns the binding or throws a
 * NullPointerException that names the first id it could not find. showImage is a
 * SubsamplingScaleImageView and three other fields are CircleImageView, so the layout must use
 * those classes or subclasses of them for the lookups to succeed.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Only bind creates instances, after checking every child, so each public field is non-null for
 * the binding's whole life.
 */
public final class ShowImageDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView closeImage;

  @NonNull
  public final CircleImageView deleteImage;

  @NonNull
  public final CircleImageView editImage;

  @NonNull
  public final LinearLayout ii;

  @NonNull
  public final TextView imTv;

  @NonNull
  public final SubsamplingScaleImageView showImage;

  private ShowImageDialogViewBinding(@NonNull CardView rootView,
      @NonNull CircleImageView closeImage, @NonNull CircleImageView deleteImage,
      @NonNull CircleImageView editImage, @NonNull LinearLayout ii, @NonNull TextView imTv,
      @NonNull SubsamplingScaleImageView showImage) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.ii = ii;
    this.imTv = imTv;
    this.showImage = showImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowImageDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowImageDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root is returned instead of the parent. Adding
    // the root to parent is done by hand, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.show_image_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowImageDialogViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // Each failed lookup breaks out with id set to that view's id; reaching the end of the block
    // means all six children were found.
    missingId: {
      id = R.id.close_image;
      CircleImageView closeImage = rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.delete_image;
      CircleImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.edit_image;
      CircleImageView editImage = rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.ii;
      LinearLayout ii = rootView.findViewById(id);
      if (ii == null) {
        break missingId;
      }

      id = R.id.im_tv;
      TextView imTv = rootView.findViewById(id);
      if (imTv == null) {
        break missingId;
      }

      id = R.id.show_image;
      // showImage is checked last, so a layout missing both close_image and show_image reports
      // only close_image.
      SubsamplingScaleImageView showImage = rootView.findViewById(id);
      if (showImage == null) {
        break missingId;
      }

      // The cast to CardView happens only after every lookup has succeeded.
      return new ShowImageDialogViewBinding((CardView) rootView, closeImage, deleteImage, editImage,
          ii, imTv, showImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resolved resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
