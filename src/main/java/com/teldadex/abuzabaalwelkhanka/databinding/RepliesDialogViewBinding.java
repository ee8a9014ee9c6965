/*
 * Holds typed, non-null references to the child views of the replies_dialog_view layout, so
 * callers can reach them without looking them up. Both inflate methods build the view tree and end
 * in bind; a caller that already has an inflated root can call bind directly. bind looks up
 * nineteen child ids in a fixed order and stops at the first one it cannot find, throwing an
 * exception that names that id. Only when every lookup succeeds does it cast the root to CardView
 * and build the binding, whose fields never change after that.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and non-null because the private constructor is reached only from
 * bind, after each lookup has returned a view, so callers need no null checks.
 */
public final class RepliesDialogViewBinding implements ViewBinding {
  /**
   * The exact view that bind received, kept as the CardView it was cast to; getRoot returns this
   * same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addReplyImage;

  @NonNull
  public final ImageView backReply;

  @NonNull
  public final TextView commentInreplyBody;

  @NonNull
  public final ImageView commentInreplyImage;

  @NonNull
  public final TextView commentInreplyLike;

  @NonNull
  public final TextView commentInreplyLikeNum;

  @NonNull
  public final CircleImageView commentInreplyProfileImage;

  @NonNull
  public final TextView commentInreplyProfileName;

  @NonNull
  public final TextView commentInreplyReply;

  @NonNull
  public final TextView commentInreplyTime;

  @NonNull
  public final ImageView deleteCommentInreply;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final CircleImageView replyCancelImage;

  @NonNull
  public final EditText replyEt;

  @NonNull
  public final LinearLayout replyImageLin;

  @NonNull
  public final ImageView replyImageView;

  @NonNull
  public final RecyclerView replyRecy;

  @NonNull
  public final ImageView sendReply;

  /**
   * Only stores its arguments and checks nothing itself, which is why it stays private and bind is
   * the only way to create an instance.
   */
  private RepliesDialogViewBinding(@NonNull CardView rootView, @NonNull ImageView addReplyImage,
      @NonNull ImageView backReply, @NonNull TextView commentInreplyBody,
      @NonNull ImageView commentInreplyImage, @NonNull TextView commentInreplyLike,
      @NonNull TextView commentInreplyLikeNum, @NonNull CircleImageView commentInreplyProfileImage,
      @NonNull TextView commentInreplyProfileName, @NonNull TextView commentInreplyReply,
      @NonNull TextView commentInreplyTime, @NonNull ImageView deleteCommentInreply,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull CircleImageView replyCancelImage, @NonNull EditText replyEt,
      @NonNull LinearLayout replyImageLin, @NonNull ImageView replyImageView,
      @NonNull RecyclerView replyRecy, @NonNull ImageView sendReply) {
    this.rootView = rootView;
    this.addReplyImage = addReplyImage;
    this.backReply = backReply;
    this.commentInreplyBody = commentInreplyBody;
    this.commentInreplyImage = commentInreplyImage;
    this.commentInreplyLike = commentInreplyLike;
    this.commentInreplyLikeNum = commentInreplyLikeNum;
    this.commentInreplyProfileImage = commentInreplyProfileImage;
    this.commentInreplyProfileName = commentInreplyProfileName;
    this.commentInreplyReply = commentInreplyReply;
    this.commentInreplyTime = commentInreplyTime;
    this.deleteCommentInreply = deleteCommentInreply;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.replyCancelImage = replyCancelImage;
    this.replyEt = replyEt;
    this.replyImageLin = replyImageLin;
    this.replyImageView = replyImageView;
    this.replyRecy = replyRecy;
    this.sendReply = sendReply;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the layout's own root, not any parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static RepliesDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepliesDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching is requested, because
    // LayoutInflater.inflate would otherwise return the parent, and bind needs the layout's root.
    // Passing parent still lets the inflater create layout parameters that suit it.
    View root = inflater.inflate(R.layout.replies_dialog_view, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepliesDialogViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // The labelled block gives all lookups one exit: a null result breaks out with id still
    // holding the failed view's id, so the code after the block runs only on failure.
    missingId: {
      id = R.id.add_reply_image;
      // findViewById searches rootView and all of its descendants. Its generic result is cast on
      // assignment, so a view with this id but of another class throws ClassCastException here
      // instead of reaching the null check.
      ImageView addReplyImage = rootView.findViewById(id);
      if (addReplyImage == null) {
        break missingId;
      }

      id = R.id.back_reply;
      ImageView backReply = rootView.findViewById(id);
      if (backReply == null) {
        break missingId;
      }

      id = R.id.comment_inreply_body;
      TextView commentInreplyBody = rootView.findViewById(id);
      if (commentInreplyBody == null) {
        break missingId;
      }

      id = R.id.comment_inreply_image;
      ImageView commentInreplyImage = rootView.findViewById(id);
      if (commentInreplyImage == null) {
        break missingId;
      }

      id = R.id.comment_inreply_like;
      TextView commentInreplyLike = rootView.findViewById(id);
      if (commentInreplyLike == null) {
        break missingId;
      }

      id = R.id.comment_inreply_like_num;
      TextView commentInreplyLikeNum = rootView.findViewById(id);
      if (commentInreplyLikeNum == null) {
        break missingId;
      }

      id = R.id.comment_inreply_profile_image;
      CircleImageView commentInreplyProfileImage = rootView.findViewById(id);
      if (commentInreplyProfileImage == null) {
        break missingId;
      }

      id = R.id.comment_inreply_profile_name;
      TextView commentInreplyProfileName = rootView.findViewById(id);
      if (commentInreplyProfileName == null) {
        break missingId;
      }

      id = R.id.comment_inreply_reply;
      TextView commentInreplyReply = rootView.findViewById(id);
      if (commentInreplyReply == null) {
        break missingId;
      }

      id = R.id.comment_inreply_time;
      TextView commentInreplyTime = rootView.findViewById(id);
      if (commentInreplyTime == null) {
        break missingId;
      }

      id = R.id.delete_comment_inreply;
      ImageView deleteCommentInreply = rootView.findViewById(id);
      if (deleteCommentInreply == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = rootView.findViewById(id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.reply_cancel_image;
      CircleImageView replyCancelImage = rootView.findViewById(id);
      if (replyCancelImage == null) {
        break missingId;
      }

      id = R.id.reply__et;
      EditText replyEt = rootView.findViewById(id);
      if (replyEt == null) {
        break missingId;
      }

      id = R.id.reply_image_lin;
      LinearLayout replyImageLin = rootView.findViewById(id);
      if (replyImageLin == null) {
        break missingId;
      }

      id = R.id.reply_image_view;
      ImageView replyImageView = rootView.findViewById(id);
      if (replyImageView == null) {
        break missingId;
      }

      // The lookups stop at the first miss. If reply_recy is absent, id still equals
      // R.id.reply_recy when the block breaks, so the message names it and send_reply is never
      // checked, even if it is missing too.
      id = R.id.reply_recy;
      RecyclerView replyRecy = rootView.findViewById(id);
      if (replyRecy == null) {
        break missingId;
      }

      id = R.id.send_reply;
      ImageView sendReply = rootView.findViewById(id);
      if (sendReply == null) {
        break missingId;
      }

      // rootView is cast only after all nineteen children are found, so a root that is not a
      // CardView fails with ClassCastException only when every child is present.
      return new RepliesDialogViewBinding((CardView) rootView, addReplyImage, backReply,
          commentInreplyBody, commentInreplyImage, commentInreplyLike, commentInreplyLikeNum,
          commentInreplyProfileImage, commentInreplyProfileName, commentInreplyReply,
          commentInreplyTime, deleteCommentInreply, lin1, lin2, replyCancelImage, replyEt,
          replyImageLin, replyImageView, replyRecy, sendReply);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, so the
    // message shows a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
