/*
 * Wraps the like_iem_view layout in a holder whose fields give typed access to its root card, a
 * LinearLayout, a circular profile image and a name TextView. Both inflate overloads parse the
 * layout and pass its root to bind, which looks up each child by ID and either builds the holder
 * or throws, naming the first child it could not find. Every field is final and checked non-null,
 * so a holder keeps the same views for as long as it exists.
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

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LikeIemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView likeItem;

  @NonNull
  public final LinearLayout likeLin;

  @NonNull
  public final CircleImageView likeProfileImage;

  @NonNull
  public final TextView likeProfileName;

  private LikeIemViewBinding(@NonNull CardView rootView, @NonNull CardView likeItem,
      @NonNull LinearLayout likeLin, @NonNull CircleImageView likeProfileImage,
      @NonNull TextView likeProfileName) {
    this.rootView = rootView;
    this.likeItem = likeItem;
    this.likeLin = likeLin;
    this.likeProfileImage = likeProfileImage;
    this.likeProfileName = likeProfileName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeIemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the card detached, and no container supplies it with
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeIemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the parent only shapes the layout params; the addView below
    // does the attaching, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.like_iem_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeIemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    CardView likeItem = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.like_lin;
      LinearLayout likeLin = rootView.findViewById(id);
      if (likeLin == null) {
        break missingId;
      }

      id = R.id.like_profile_image;
      CircleImageView likeProfileImage = rootView.findViewById(id);
      if (likeProfileImage == null) {
        break missingId;
      }

      id = R.id.like_profile_name;
      TextView likeProfileName = rootView.findViewById(id);
      if (likeProfileName == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as likeItem, so both fields hold the
      // very same card.
      return new LikeIemViewBinding((CardView) rootView, likeItem, likeLin, likeProfileImage,
          likeProfileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
