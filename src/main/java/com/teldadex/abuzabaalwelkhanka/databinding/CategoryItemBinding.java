/*
 * Binds the category_item layout, a CardView holding an ImageView and two TextViews. The layout is
 * inflated and then bound, and each child is found by ID before the binding exists. Each inflate
 * call creates a new tree, so every call yields its own independent binding and views.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class CategoryItemBinding implements ViewBinding {
  /**
   * The CardView at the top of category_item, returned by getRoot; bind requires the given View to
   * be of this type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView catImage;

  @NonNull
  public final TextView catName;

  /**
   * Looked up through the ID named line and typed as TextView.
   */
  @NonNull
  public final TextView line;

  private CategoryItemBinding(@NonNull CardView rootView, @NonNull ImageView catImage,
      @NonNull TextView catName, @NonNull TextView line) {
    this.rootView = rootView;
    this.catImage = catImage;
    this.catName = catName;
    this.line = line;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view unattached and without parent LayoutParams, so the root's layout_ attributes
    // are not applied by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the CardView root itself, which bind then casts.
    // Attaching is done separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The three lookups run in field order; on the first null result, control breaks to the
      // throw, with id set to that view's ID.
      id = R.id.cat_image;
      ImageView catImage = rootView.findViewById(id);
      if (catImage == null) {
        break missingId;
      }

      id = R.id.cat_name;
      TextView catName = rootView.findViewById(id);
      if (catName == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // Only reached once all three children are found, so every field of the new binding is
      // non-null.
      return new CategoryItemBinding((CardView) rootView, catImage, catName, line);
    }
    // Reports the missing view by resource name, for example package:id/cat_name when the second
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
