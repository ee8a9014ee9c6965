/*
 * Wraps the add_image_dialog_view layout, whose root is a CardView, and keeps direct references to
 * five of its child views so callers can skip repeated lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind finds every child by ID, stops at the first one that
 * is absent, and calls the private constructor only once all five are found. Every field is final
 * and set once, so a binding always describes the single tree it was created from.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class AddImageDialogViewBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns. bind casts the View it receives to
   * CardView, so passing any other root type throws ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addImageCancel;

  @NonNull
  public final Button addNewImage;

  @NonNull
  public final EditText addedImageDesc;

  @NonNull
  public final TextView chaIm;

  @NonNull
  public final ImageView selectImageD;

  private AddImageDialogViewBinding(@NonNull CardView rootView, @NonNull Button addImageCancel,
      @NonNull Button addNewImage, @NonNull EditText addedImageDesc, @NonNull TextView chaIm,
      @NonNull ImageView selectImageD) {
    this.rootView = rootView;
    this.addImageCancel = addImageCancel;
    this.addNewImage = addNewImage;
    this.addedImageDesc = addedImageDesc;
    this.chaIm = chaIm;
    this.selectImageD = selectImageD;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddImageDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddImageDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, and
    // bind needs that root; the parent is still used for LayoutParams. Passing attachToParent as
    // true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.add_image_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddImageDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if several views are missing, only the first one
      // checked is named in the exception.
      id = R.id.add_image_cancel;
      Button addImageCancel = rootView.findViewById(id);
      if (addImageCancel == null) {
        break missingId;
      }

      id = R.id.add_new_image;
      Button addNewImage = rootView.findViewById(id);
      if (addNewImage == null) {
        break missingId;
      }

      id = R.id.added_image_desc;
      EditText addedImageDesc = rootView.findViewById(id);
      if (addedImageDesc == null) {
        break missingId;
      }

      id = R.id.cha_im;
      TextView chaIm = rootView.findViewById(id);
      if (chaIm == null) {
        break missingId;
      }

      id = R.id.select_image_d;
      ImageView selectImageD = rootView.findViewById(id);
      if (selectImageD == null) {
        break missingId;
      }

      return new AddImageDialogViewBinding((CardView) rootView, addImageCancel, addNewImage,
          addedImageDesc, chaIm, selectImageD);
    }
    // Turns the int ID of the lookup that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
