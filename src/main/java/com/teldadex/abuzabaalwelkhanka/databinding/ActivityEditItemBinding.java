/*
 * Typed view access for the activity_edit_item layout, a RelativeLayout root with title,
 * description and two phone inputs, an image, a TextView and a Button. inflate builds the
 * hierarchy and routes it through bind. bind rejects a root lacking any of the seven ids and
 * otherwise fills the final fields once.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivityEditItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, not Button, because that is the type bind looks it up as. It can still take
   * click listeners like any view.
   */
  @NonNull
  public final TextView changeItemImageBtn;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final Button editItemBtn;

  @NonNull
  public final ImageView editItemImage;

  @NonNull
  public final EditText editPhone1;

  @NonNull
  public final EditText editPhone2;

  @NonNull
  public final EditText editTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once built.
   */
  private ActivityEditItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeItemImageBtn, @NonNull EditText editDesc, @NonNull Button editItemBtn,
      @NonNull ImageView editItemImage, @NonNull EditText editPhone1, @NonNull EditText editPhone2,
      @NonNull EditText editTitle) {
    this.rootView = rootView;
    this.changeItemImageBtn = changeItemImageBtn;
    this.editDesc = editDesc;
    this.editItemBtn = editItemBtn;
    this.editItemImage = editItemImage;
    this.editPhone1 = editPhone1;
    this.editPhone2 = editPhone2;
    this.editTitle = editTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the addView below does it, and requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditItemBinding bind(@NonNull View rootView) {
    // Shared across all lookups so that, after a break, it still identifies which id failed.
    int id;
    // Example: a root with every view except edit_phone2 passes the first five checks and breaks
    // at edit_phone2 with id equal to R.id.edit_phone2. edit_title is never looked up.
    missingId: {
      id = R.id.change_item_image_btn;
      TextView changeItemImageBtn = rootView.findViewById(id);
      if (changeItemImageBtn == null) {
        break missingId;
      }

      id = R.id.edit_desc;
      EditText editDesc = rootView.findViewById(id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.edit_item_btn;
      Button editItemBtn = rootView.findViewById(id);
      if (editItemBtn == null) {
        break missingId;
      }

      id = R.id.edit_item_image;
      ImageView editItemImage = rootView.findViewById(id);
      if (editItemImage == null) {
        break missingId;
      }

      id = R.id.edit_phone1;
      EditText editPhone1 = rootView.findViewById(id);
      if (editPhone1 == null) {
        break missingId;
      }

      id = R.id.edit_phone2;
      EditText editPhone2 = rootView.findViewById(id);
      if (editPhone2 == null) {
        break missingId;
      }

      id = R.id.edit_title;
      EditText editTitle = rootView.findViewById(id);
      if (editTitle == null) {
        break missingId;
      }

      return new ActivityEditItemBinding((RelativeLayout) rootView, changeItemImageBtn, editDesc,
          editItemBtn, editItemImage, editPhone1, editPhone2, editTitle);
    }
    // getResourceName expresses the failing id in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
