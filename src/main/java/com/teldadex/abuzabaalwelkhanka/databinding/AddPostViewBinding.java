/*
 * Binds the add_post_view layout, whose root is a LinearLayout, to six typed child references.
 * These are two TextViews that act as buttons, an EditText, an ImageView, a CircleImageView and a
 * name TextView. inflate creates the tree detached from any parent, adds it to the parent only
 * when asked, and then hands it to bind. bind resolves each child by ID before any object exists,
 * so a binding is never built with a null field.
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
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddPostViewBinding implements ViewBinding {
  /**
   * Root of the tree. It must be a LinearLayout, because bind casts the incoming View to that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addPostBtn;

  @NonNull
  public final EditText addPostEdtx;

  @NonNull
  public final ImageView addPostImg;

  @NonNull
  public final CircleImageView addPostProfileImage;

  /**
   * Declared as TextView, so findViewById accepts any subclass of TextView under this ID.
   */
  @NonNull
  public final TextView addPostProfileName;

  @NonNull
  public final TextView cancelPostBtn;

  private AddPostViewBinding(@NonNull LinearLayout rootView, @NonNull TextView addPostBtn,
      @NonNull EditText addPostEdtx, @NonNull ImageView addPostImg,
      @NonNull CircleImageView addPostProfileImage, @NonNull TextView addPostProfileName,
      @NonNull TextView cancelPostBtn) {
    this.rootView = rootView;
    this.addPostBtn = addPostBtn;
    this.addPostEdtx = addPostEdtx;
    this.addPostImg = addPostImg;
    this.addPostProfileImage = addPostProfileImage;
    this.addPostProfileName = addPostProfileName;
    this.cancelPostBtn = cancelPostBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment; the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value equal to the layout's root. Adding it
    // manually afterwards gives the same tree as attaching during inflation. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.add_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddPostViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so when a break exits the block, id
      // still holds the ID that failed.
      id = R.id.add_post_btn;
      TextView addPostBtn = rootView.findViewById(id);
      if (addPostBtn == null) {
        break missingId;
      }

      id = R.id.add_post_edtx;
      EditText addPostEdtx = rootView.findViewById(id);
      if (addPostEdtx == null) {
        break missingId;
      }

      id = R.id.add_post_img;
      ImageView addPostImg = rootView.findViewById(id);
      if (addPostImg == null) {
        break missingId;
      }

      id = R.id.add_post_profile_image;
      // The CircleImageView type comes from the de.hdodenhof library. If the layout declares this
      // ID with a type that is not a CircleImageView, assigning the result of findViewById throws
      // ClassCastException instead of breaking out.
      CircleImageView addPostProfileImage = rootView.findViewById(id);
      if (addPostProfileImage == null) {
        break missingId;
      }

      id = R.id.add_post_profile_name;
      TextView addPostProfileName = rootView.findViewById(id);
      if (addPostProfileName == null) {
        break missingId;
      }

      id = R.id.cancel_post_btn;
      TextView cancelPostBtn = rootView.findViewById(id);
      if (cancelPostBtn == null) {
        break missingId;
      }

      return new AddPostViewBinding((LinearLayout) rootView, addPostBtn, addPostEdtx, addPostImg,
          addPostProfileImage, addPostProfileName, cancelPostBtn);
    }
    // getResourceName gives a name such as package:id/entry_name. It throws
    // Resources.NotFoundException if the ID is unknown to these Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
