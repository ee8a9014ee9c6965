/*
 * Binds the post_item_view layout, whose root is a LinearLayout, to twelve final child fields:
 * three ImageViews, seven TextViews, a nested LinearLayout held as postLikeBtn, and a circular
 * profile image. inflate parses the layout and passes the root to bind. bind looks up each ID in
 * alphabetical order and returns a holder only if all twelve are present. Any absent view aborts
 * the call with a NullPointerException naming that view, so no holder ever carries a null field.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PostItemViewBinding implements ViewBinding {
  /**
   * This field is private and exposed through getRoot, which returns it typed as LinearLayout
   * rather than as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deletePost;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView postCommentBtn;

  @NonNull
  public final TextView postCommentNum;

  @NonNull
  public final TextView postDateInfo;

  @NonNull
  public final ImageView postImage;

  @NonNull
  public final LinearLayout postLikeBtn;

  @NonNull
  public final TextView postLikeNum;

  @NonNull
  public final CircleImageView postProfileImage;

  @NonNull
  public final TextView postProfileName;

  @NonNull
  public final TextView postText;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked to be non-null.
   */
  private PostItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView deletePost,
      @NonNull ImageView likeIcon, @NonNull TextView likeText, @NonNull TextView postCommentBtn,
      @NonNull TextView postCommentNum, @NonNull TextView postDateInfo,
      @NonNull ImageView postImage, @NonNull LinearLayout postLikeBtn,
      @NonNull TextView postLikeNum, @NonNull CircleImageView postProfileImage,
      @NonNull TextView postProfileName, @NonNull TextView postText) {
    this.rootView = rootView;
    this.deletePost = deletePost;
    this.likeIcon = likeIcon;
    this.likeText = likeText;
    this.postCommentBtn = postCommentBtn;
    this.postCommentNum = postCommentNum;
    this.postDateInfo = postDateInfo;
    this.postImage = postImage;
    this.postLikeBtn = postLikeBtn;
    this.postLikeNum = postLikeNum;
    this.postProfileImage = postProfileImage;
    this.postProfileName = postProfileName;
    this.postText = postText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is; attaching is done by addView
    // below, and a call with attachToParent true and a null parent throws at that addView.
    View root = inflater.inflate(R.layout.post_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // findViewById on the root matches the root itself or any descendant, so these views may sit
      // at any depth in the layout.
      id = R.id.delete_post;
      ImageView deletePost = rootView.findViewById(id);
      if (deletePost == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = rootView.findViewById(id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.post_comment_btn;
      TextView postCommentBtn = rootView.findViewById(id);
      if (postCommentBtn == null) {
        break missingId;
      }

      id = R.id.post_comment_num;
      TextView postCommentNum = rootView.findViewById(id);
      if (postCommentNum == null) {
        break missingId;
      }

      id = R.id.post_date_info;
      TextView postDateInfo = rootView.findViewById(id);
      if (postDateInfo == null) {
        break missingId;
      }

      id = R.id.post_image;
      ImageView postImage = rootView.findViewById(id);
      if (postImage == null) {
        break missingId;
      }

      id = R.id.post_like_btn;
      // The found view is assigned to a LinearLayout variable; a view of another type under this
      // ID would make the assignment throw a ClassCastException instead of the missing-view error.
      LinearLayout postLikeBtn = rootView.findViewById(id);
      if (postLikeBtn == null) {
        break missingId;
      }

      id = R.id.post_like_num;
      TextView postLikeNum = rootView.findViewById(id);
      if (postLikeNum == null) {
        break missingId;
      }

      id = R.id.post_profile_image;
      CircleImageView postProfileImage = rootView.findViewById(id);
      if (postProfileImage == null) {
        break missingId;
      }

      id = R.id.post_profile_name;
      TextView postProfileName = rootView.findViewById(id);
      if (postProfileName == null) {
        break missingId;
      }

      id = R.id.post_text;
      TextView postText = rootView.findViewById(id);
      if (postText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters; with many adjacent TextView
      // parameters, swapping two would still compile but would wire the wrong views.
      return new PostItemViewBinding((LinearLayout) rootView, deletePost, likeIcon, likeText,
          postCommentBtn, postCommentNum, postDateInfo, postImage, postLikeBtn, postLikeNum,
          postProfileImage, postProfileName, postText);
    }
    // For example, if post_image is absent, the search stops at its lookup with id holding that
    // ID, and the message names it even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
