/*
 * Binds the update_dialog_view layout: a CardView root with four required children, a TextView, a
 * LinearLayout, an ImageView and a Button. inflate creates the view tree and passes it to bind,
 * which looks up the children in declaration order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * Built only by bind, once all four children have been found, so every public field is non-null.
 */
public final class UpdateDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView changeImgBtn;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final ImageView proImg;

  @NonNull
  public final Button updateBtn;

  private UpdateDialogViewBinding(@NonNull CardView rootView, @NonNull TextView changeImgBtn,
      @NonNull LinearLayout lin1, @NonNull ImageView proImg, @NonNull Button updateBtn) {
    this.rootView = rootView;
    this.changeImgBtn = changeImgBtn;
    this.lin1 = lin1;
    this.proImg = proImg;
    this.updateBtn = updateBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.update_dialog_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // A failed lookup leaves the block with id still set, so the exception after it names that
    // view.
    missingId: {
      id = R.id.change_img_btn;
      TextView changeImgBtn = rootView.findViewById(id);
      if (changeImgBtn == null) {
        break missingId;
      }

      // R.id.lin1 is also used by the replies binding; the lookup is limited to this rootView, so
      // each binding resolves it in its own tree.
      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.pro_img;
      ImageView proImg = rootView.findViewById(id);
      if (proImg == null) {
        break missingId;
      }

      id = R.id.update_btn;
      Button updateBtn = rootView.findViewById(id);
      if (updateBtn == null) {
        break missingId;
      }

      // The root is cast to CardView only after all four lookups succeed.
      return new UpdateDialogViewBinding((CardView) rootView, changeImgBtn, lin1, proImg, updateBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
