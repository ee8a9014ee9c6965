/*
 * Binds the comment_item_view layout to typed references: inflate builds the view tree from the
 * layout resource, and bind looks up each required child by id and passes them all to the private
 * constructor. The result holds a LinearLayout root plus ten child views: the body, image, like
 * and reply labels with their counts, profile picture and name, time and delete icon, each in a
 * final field. Callers use either inflate overload or call bind on a view they already inflated.
 * bind throws a NullPointerException naming the first id it cannot find, so a finished binding
 * never holds a null view.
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

public final class CommentItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentBody;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView commentLike;

  @NonNull
  public final TextView commentLikeNum;

  @NonNull
  public final CircleImageView commentProfileImage;

  @NonNull
  public final TextView commentProfileName;

  @NonNull
  public final TextView commentReply;

  @NonNull
  public final TextView commentReplyNum;

  @NonNull
  public final TextView commentTime;

  @NonNull
  public final ImageView deleteComment;

  private CommentItemViewBinding(@NonNull LinearLayout rootView, @NonNull TextView commentBody,
      @NonNull ImageView commentImage, @NonNull TextView commentLike,
      @NonNull TextView commentLikeNum, @NonNull CircleImageView commentProfileImage,
      @NonNull TextView commentProfileName, @NonNull TextView commentReply,
      @NonNull TextView commentReplyNum, @NonNull TextView commentTime,
      @NonNull ImageView deleteComment) {
    this.rootView = rootView;
    this.commentBody = commentBody;
    this.commentImage = commentImage;
    this.commentLike = commentLike;
    this.commentLikeNum = commentLikeNum;
    this.commentProfileImage = commentProfileImage;
    this.commentProfileName = commentProfileName;
    this.commentReply = commentReply;
    this.commentReplyNum = commentReplyNum;
    this.commentTime = commentTime;
    this.deleteComment = deleteComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no container to resolve the root's layout_ attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root,
    // which bind needs. When parent is given it only supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.comment_item_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.comment_body;
      TextView commentBody = rootView.findViewById(id);
      if (commentBody == null) {
        break missingId;
      }

      id = R.id.comment_image;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.comment_like;
      TextView commentLike = rootView.findViewById(id);
      if (commentLike == null) {
        break missingId;
      }

      id = R.id.comment_like_num;
      TextView commentLikeNum = rootView.findViewById(id);
      if (commentLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_profile_image;
      CircleImageView commentProfileImage = rootView.findViewById(id);
      if (commentProfileImage == null) {
        break missingId;
      }

      id = R.id.comment_profile_name;
      TextView commentProfileName = rootView.findViewById(id);
      if (commentProfileName == null) {
        break missingId;
      }

      id = R.id.comment_reply;
      TextView commentReply = rootView.findViewById(id);
      if (commentReply == null) {
        break missingId;
      }

      id = R.id.comment_reply_num;
      TextView commentReplyNum = rootView.findViewById(id);
      if (commentReplyNum == null) {
        break missingId;
      }

      id = R.id.comment_time;
      TextView commentTime = rootView.findViewById(id);
      if (commentTime == null) {
        break missingId;
      }

      id = R.id.delete_comment;
      ImageView deleteComment = rootView.findViewById(id);
      if (deleteComment == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; binding some other view
      // whose descendants carry these ids throws ClassCastException here.
      return new CommentItemViewBinding((LinearLayout) rootView, commentBody, commentImage,
          commentLike, commentLikeNum, commentProfileImage, commentProfileName, commentReply,
          commentReplyNum, commentTime, deleteComment);
    }
    // Reached only through a break, with id holding the first lookup that returned null.
    // getResourceName turns it into a name of the form package:id/comment_image for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
