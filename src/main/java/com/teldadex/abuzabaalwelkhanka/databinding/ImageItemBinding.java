/*
 * Binds the image_item layout, a LinearLayout root holding a CardView addImage and an ImageView
 * image_show, to typed fields. bind looks up both IDs and constructs the binding only when both
 * are present; otherwise it throws.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView addImage;

  @NonNull
  public final ImageView imageShow;

  private ImageItemBinding(@NonNull LinearLayout rootView, @NonNull CardView addImage,
      @NonNull ImageView imageShow) {
    this.rootView = rootView;
    this.addImage = addImage;
    this.imageShow = imageShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. Attaching happens through addView, so
    // a null parent cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // addImage is searched first. When it is absent, id stays at R.id.addImage and image_show is
    // never looked up.
    missingId: {
      id = R.id.addImage;
      CardView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.image_show;
      ImageView imageShow = rootView.findViewById(id);
      if (imageShow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ImageItemBinding((LinearLayout) rootView, addImage, imageShow);
    }
    // Converts the captured ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
