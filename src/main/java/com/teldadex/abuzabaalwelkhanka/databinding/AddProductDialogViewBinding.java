/*
 * Holds typed references to the CardView root of add_product_dialog_view and six of its children.
 * These are two Buttons, three EditTexts and one ImageView. Callers obtain an instance only
 * through inflate or bind. inflate builds the layout and delegates to bind, and bind checks that
 * each required child exists before calling the private constructor. When any lookup fails, a
 * NullPointerException naming that resource replaces a partially filled binding.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class AddProductDialogViewBinding implements ViewBinding {
  /**
   * Only getRoot exposes this field, unlike the public child fields. Its type is fixed as CardView
   * by the cast in bind.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addCancel;

  @NonNull
  public final Button addNewProduct;

  @NonNull
  public final EditText addedProductDesc;

  @NonNull
  public final EditText addedProductName;

  /**
   * Plain EditText; this binding puts no input type or format on the price text.
   */
  @NonNull
  public final EditText addedProductPrice;

  @NonNull
  public final ImageView selectProductImage;

  private AddProductDialogViewBinding(@NonNull CardView rootView, @NonNull Button addCancel,
      @NonNull Button addNewProduct, @NonNull EditText addedProductDesc,
      @NonNull EditText addedProductName, @NonNull EditText addedProductPrice,
      @NonNull ImageView selectProductImage) {
    this.rootView = rootView;
    this.addCancel = addCancel;
    this.addNewProduct = addNewProduct;
    this.addedProductDesc = addedProductDesc;
    this.addedProductName = addedProductName;
    this.addedProductPrice = addedProductPrice;
    this.selectProductImage = selectProductImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddProductDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for callers that attach the view themselves, such as code that passes
    // getRoot() to a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddProductDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A passed parent only supplies LayoutParams here. Attachment happens in the next step, and
    // only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.add_product_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddProductDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // Checks run from add_cancel down to select_product_image. The first null result leaves the
      // labelled block with id set to that view's ID, and later views are not looked up.
      id = R.id.add_cancel;
      Button addCancel = rootView.findViewById(id);
      if (addCancel == null) {
        break missingId;
      }

      id = R.id.add_new_product;
      Button addNewProduct = rootView.findViewById(id);
      if (addNewProduct == null) {
        break missingId;
      }

      id = R.id.added_product_desc;
      EditText addedProductDesc = rootView.findViewById(id);
      if (addedProductDesc == null) {
        break missingId;
      }

      id = R.id.added_product_name;
      EditText addedProductName = rootView.findViewById(id);
      if (addedProductName == null) {
        break missingId;
      }

      id = R.id.added_product_price;
      EditText addedProductPrice = rootView.findViewById(id);
      if (addedProductPrice == null) {
        break missingId;
      }

      id = R.id.select_product_image;
      ImageView selectProductImage = rootView.findViewById(id);
      if (selectProductImage == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The cast fails with
      // ClassCastException if the root is not a CardView.
      return new AddProductDialogViewBinding((CardView) rootView, addCancel, addNewProduct,
          addedProductDesc, addedProductName, addedProductPrice, selectProductImage);
    }
    // Builds the message from the resource name of the ID that failed, not from the numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
