/*
 * Binds the fragment_profile layout to typed references for six required child views. Either
 * inflate method builds the view tree and passes its root to bind. bind finds each child by ID and
 * stores them, with the root, in final fields through the private constructor. A missing child
 * aborts construction with an exception instead of leaving a null field, so every reference points
 * into the one tree given to bind.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final RelativeLayout myaccountLin;

  @NonNull
  public final RecyclerView profileRecy;

  @NonNull
  public final TextView userProfileBio;

  @NonNull
  public final CircleImageView userProfileImage;

  @NonNull
  public final TextView userProfileName;

  /**
   * Private, so bind is the only way to build an instance and every argument has already been
   * checked for null.
   */
  private FragmentProfileBinding(@NonNull RelativeLayout rootView, @NonNull ImageView infoBtn,
      @NonNull RelativeLayout myaccountLin, @NonNull RecyclerView profileRecy,
      @NonNull TextView userProfileBio, @NonNull CircleImageView userProfileImage,
      @NonNull TextView userProfileName) {
    this.rootView = rootView;
    this.infoBtn = infoBtn;
    this.myaccountLin = myaccountLin;
    this.profileRecy = profileRecy;
    this.userProfileBio = userProfileBio;
    this.userProfileImage = userProfileImage;
    this.userProfileName = userProfileName;
  }

  /**
   * Narrows the return type to RelativeLayout, so callers get the concrete root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create layout params for the root, and
    // attaching is done by hand below. Because of that, parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the missing
    // view. For example, if info_btn is found but myaccount_lin is not, the later lookups are
    // skipped and the exception reports myaccount_lin.
    missingId: {
      id = R.id.info_btn;
      ImageView infoBtn = rootView.findViewById(id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.myaccount_lin;
      RelativeLayout myaccountLin = rootView.findViewById(id);
      if (myaccountLin == null) {
        break missingId;
      }

      id = R.id.profile_recy;
      RecyclerView profileRecy = rootView.findViewById(id);
      if (profileRecy == null) {
        break missingId;
      }

      id = R.id.user_profile_bio;
      TextView userProfileBio = rootView.findViewById(id);
      if (userProfileBio == null) {
        break missingId;
      }

      id = R.id.user_profile_image;
      CircleImageView userProfileImage = rootView.findViewById(id);
      if (userProfileImage == null) {
        break missingId;
      }

      id = R.id.user_profile_name;
      TextView userProfileName = rootView.findViewById(id);
      if (userProfileName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; another root type throws
      // ClassCastException here.
      return new FragmentProfileBinding((RelativeLayout) rootView, infoBtn, myaccountLin,
          profileRecy, userProfileBio, userProfileImage, userProfileName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
