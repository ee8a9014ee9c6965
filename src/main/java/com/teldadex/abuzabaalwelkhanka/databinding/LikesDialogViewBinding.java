/*
 * Binds the likes_dialog_view layout, a card holding an image view and a recycler view, into a
 * holder with one final field per child. inflate parses the layout and hands the root to bind.
 * bind checks both children in order and builds the holder only when each one is found; otherwise
 * it throws with the resource name of the absent child.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class LikesDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView likeBackComments;

  @NonNull
  public final RecyclerView likeRecy;

  private LikesDialogViewBinding(@NonNull CardView rootView, @NonNull ImageView likeBackComments,
      @NonNull RecyclerView likeRecy) {
    this.rootView = rootView;
    this.likeBackComments = likeBackComments;
    this.likeRecy = likeRecy;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikesDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikesDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parsing against parent without attaching lets the root take the parent's layout params; the
    // explicit addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.likes_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikesDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.like_back_comments;
      ImageView likeBackComments = rootView.findViewById(id);
      if (likeBackComments == null) {
        break missingId;
      }

      id = R.id.like_recy;
      RecyclerView likeRecy = rootView.findViewById(id);
      if (likeRecy == null) {
        break missingId;
      }

      // The cast happens only after both lookups pass, so a root that is not a CardView fails here
      // with a ClassCastException rather than the missing-view error.
      return new LikesDialogViewBinding((CardView) rootView, likeBackComments, likeRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
