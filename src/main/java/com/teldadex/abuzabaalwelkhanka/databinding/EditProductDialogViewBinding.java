/*
 * Binds edit_product_dialog_view, rooted in a CardView, to seven child views. These are the
 * Buttons editCancel and editNewProduct, a TextView editImg, an ImageView editSelectProductImage
 * and EditText fields for product name, description and price. inflate builds the tree, and bind
 * resolves each id in the listed order before calling the private constructor. The first id that
 * returns null makes bind throw a NullPointerException naming it. The class only holds references
 * and sets no listeners or text.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class EditProductDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button editCancel;

  @NonNull
  public final TextView editImg;

  @NonNull
  public final Button editNewProduct;

  @NonNull
  public final EditText editProductDesc;

  @NonNull
  public final EditText editProductName;

  /**
   * Held as a plain EditText like the other text fields; nothing in this class restricts or parses
   * its content.
   */
  @NonNull
  public final EditText editProductPrice;

  @NonNull
  public final ImageView editSelectProductImage;

  private EditProductDialogViewBinding(@NonNull CardView rootView, @NonNull Button editCancel,
      @NonNull TextView editImg, @NonNull Button editNewProduct,
      @NonNull EditText editProductDesc, @NonNull EditText editProductName,
      @NonNull EditText editProductPrice, @NonNull ImageView editSelectProductImage) {
    this.rootView = rootView;
    this.editCancel = editCancel;
    this.editImg = editImg;
    this.editNewProduct = editNewProduct;
    this.editProductDesc = editProductDesc;
    this.editProductName = editProductName;
    this.editProductPrice = editProductPrice;
    this.editSelectProductImage = editSelectProductImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProductDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProductDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so bind gets the CardView root rather than the parent; a
    // non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.edit_product_dialog_view, parent, false);
    // attachToParent true requires a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProductDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.edit_cancel;
      Button editCancel = rootView.findViewById(id);
      if (editCancel == null) {
        break missingId;
      }

      id = R.id.edit_img;
      TextView editImg = rootView.findViewById(id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.edit_new_product;
      Button editNewProduct = rootView.findViewById(id);
      if (editNewProduct == null) {
        break missingId;
      }

      id = R.id.edit_product_desc;
      EditText editProductDesc = rootView.findViewById(id);
      if (editProductDesc == null) {
        break missingId;
      }

      id = R.id.edit_product_name;
      EditText editProductName = rootView.findViewById(id);
      if (editProductName == null) {
        break missingId;
      }

      id = R.id.edit_product_price;
      EditText editProductPrice = rootView.findViewById(id);
      if (editProductPrice == null) {
        break missingId;
      }

      id = R.id.edit_select_product_image;
      ImageView editSelectProductImage = rootView.findViewById(id);
      if (editSelectProductImage == null) {
        break missingId;
      }

      // The root element must be a CardView, or this cast throws ClassCastException.
      return new EditProductDialogViewBinding((CardView) rootView, editCancel, editImg,
          editNewProduct, editProductDesc, editProductName, editProductPrice,
          editSelectProductImage);
    }
    // For example, a layout lacking edit_product_price yields a message ending in
    // id/edit_product_price, and edit_select_product_image is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
