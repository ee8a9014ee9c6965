/*
 * Wraps comment_dialog_view, a CardView root with ten bound children: ImageViews, a
 * CircleImageView, an EditText, LinearLayouts and a RecyclerView. Either inflate overload creates
 * the tree and passes its root to bind. bind resolves all ten children by ID, one after another,
 * and builds the binding only when none is missing. The binding holds view references only.
 * Setting up the RecyclerView's adapter or layout manager, and handling clicks, is left to the
 * code that uses it.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CommentDialogViewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot. bind requires it to be a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView addCommentImage;

  @NonNull
  public final ImageView backComments;

  @NonNull
  public final CircleImageView commentCancelImage;

  @NonNull
  public final EditText commentEt;

  @NonNull
  public final LinearLayout commentImageLin;

  @NonNull
  public final ImageView commentImageView;

  /**
   * Bound only as a RecyclerView reference; no adapter or layout manager is set here, so it shows
   * nothing until the caller supplies them.
   */
  @NonNull
  public final RecyclerView commentsRecy;

  /**
   * lin1 and lin2 are two separate required containers, each found by its own ID; both must exist
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final ImageView sendComment;

  private CommentDialogViewBinding(@NonNull CardView rootView, @NonNull ImageView addCommentImage,
      @NonNull ImageView backComments, @NonNull CircleImageView commentCancelImage,
      @NonNull EditText commentEt, @NonNull LinearLayout commentImageLin,
      @NonNull ImageView commentImageView, @NonNull RecyclerView commentsRecy,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2, @NonNull ImageView sendComment) {
    this.rootView = rootView;
    this.addCommentImage = addCommentImage;
    this.backComments = backComments;
    this.commentCancelImage = commentCancelImage;
    this.commentEt = commentEt;
    this.commentImageLin = commentImageLin;
    this.commentImageView = commentImageView;
    this.commentsRecy = commentsRecy;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.sendComment = sendComment;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent and no attachment, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the CardView root itself. When attachToParent is true,
    // parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.comment_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Ten lookups run in field order. With several views missing, only the earliest in this
      // order is reported, because the break skips the rest.
      id = R.id.add_comment_image;
      ImageView addCommentImage = rootView.findViewById(id);
      if (addCommentImage == null) {
        break missingId;
      }

      id = R.id.back_comments;
      ImageView backComments = rootView.findViewById(id);
      if (backComments == null) {
        break missingId;
      }

      id = R.id.comment_cancel_image;
      // If the view with this ID is not a CircleImageView, the assignment throws
      // ClassCastException instead of reaching the null check.
      CircleImageView commentCancelImage = rootView.findViewById(id);
      if (commentCancelImage == null) {
        break missingId;
      }

      // The ID comment__et, with its double underscore, must match the layout's declaration
      // exactly for this lookup to succeed.
      id = R.id.comment__et;
      EditText commentEt = rootView.findViewById(id);
      if (commentEt == null) {
        break missingId;
      }

      id = R.id.comment_image_lin;
      LinearLayout commentImageLin = rootView.findViewById(id);
      if (commentImageLin == null) {
        break missingId;
      }

      id = R.id.comment_image_view;
      ImageView commentImageView = rootView.findViewById(id);
      if (commentImageView == null) {
        break missingId;
      }

      id = R.id.comments_recy;
      // A RecyclerView lookup. Any subclass of RecyclerView declared under this ID also passes.
      RecyclerView commentsRecy = rootView.findViewById(id);
      if (commentsRecy == null) {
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

      id = R.id.send_comment;
      ImageView sendComment = rootView.findViewById(id);
      if (sendComment == null) {
        break missingId;
      }

      // Reached only when every lookup is non-null, so all ten public fields of the new binding
      // are set. The root cast is still checked here.
      return new CommentDialogViewBinding((CardView) rootView, addCommentImage, backComments,
          commentCancelImage, commentEt, commentImageLin, commentImageView, commentsRecy, lin1, lin2,
          sendComment);
    }
    // Builds the message from the resource entry name of the single ID that failed;
    // getResourceName throws Resources.NotFoundException if that ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
