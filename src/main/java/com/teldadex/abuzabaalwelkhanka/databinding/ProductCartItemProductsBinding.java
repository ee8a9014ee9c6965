/*
 * Binds the product_cart_item_products card layout to final fields for three ImageViews, two
 * TextViews and an ElegantNumberButton quantity control. inflate parses the layout, adds it to a
 * parent when asked, and then calls bind. bind finds each child by ID in order and constructs the
 * holder only once all six are found. A missing child ends the search at once and raises a
 * NullPointerException carrying its resource name.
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

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.teldadex.abuzabaalwelkhanka.R;

public final class ProductCartItemProductsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView pciImg;

  @NonNull
  public final TextView pciPrice;

  /**
   * Because this field is typed as ElegantNumberButton, the view with the pci_quantity ID must be
   * of that class, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ElegantNumberButton pciQuantity;

  @NonNull
  public final ImageView pciRemoveImg;

  @NonNull
  public final ImageView pciSaveImg;

  @NonNull
  public final TextView pciTitle;

  private ProductCartItemProductsBinding(@NonNull CardView rootView, @NonNull ImageView pciImg,
      @NonNull TextView pciPrice, @NonNull ElegantNumberButton pciQuantity,
      @NonNull ImageView pciRemoveImg, @NonNull ImageView pciSaveImg, @NonNull TextView pciTitle) {
    this.rootView = rootView;
    this.pciImg = pciImg;
    this.pciPrice = pciPrice;
    this.pciQuantity = pciQuantity;
    this.pciRemoveImg = pciRemoveImg;
    this.pciSaveImg = pciSaveImg;
    this.pciTitle = pciTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductCartItemProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductCartItemProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always parsed unattached; when attachToParent is true, parent must be
    // non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.product_cart_item_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCartItemProductsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.pci_img;
      ImageView pciImg = rootView.findViewById(id);
      if (pciImg == null) {
        break missingId;
      }

      id = R.id.pci_price;
      TextView pciPrice = rootView.findViewById(id);
      if (pciPrice == null) {
        break missingId;
      }

      id = R.id.pci_quantity;
      // The generic findViewById result is cast to the variable's type, so this lookup checks both
      // the ID and the view class.
      ElegantNumberButton pciQuantity = rootView.findViewById(id);
      if (pciQuantity == null) {
        break missingId;
      }

      id = R.id.pci_remove_img;
      ImageView pciRemoveImg = rootView.findViewById(id);
      if (pciRemoveImg == null) {
        break missingId;
      }

      id = R.id.pci_save_img;
      ImageView pciSaveImg = rootView.findViewById(id);
      if (pciSaveImg == null) {
        break missingId;
      }

      id = R.id.pci_title;
      TextView pciTitle = rootView.findViewById(id);
      if (pciTitle == null) {
        break missingId;
      }

      // The six arguments follow the constructor's parameter order, and the root cast to CardView
      // throws a ClassCastException if the layout's root is another kind of view.
      return new ProductCartItemProductsBinding((CardView) rootView, pciImg, pciPrice, pciQuantity,
          pciRemoveImg, pciSaveImg, pciTitle);
    }
    // This line runs only after a break; getResourceName resolves the saved ID to its full
    // resource name, and it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
