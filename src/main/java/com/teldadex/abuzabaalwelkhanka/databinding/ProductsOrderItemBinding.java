/*
 * Binds the products_order_item card layout, with one ImageView and three TextViews, to a holder
 * of final fields. Both inflate overloads parse the layout and call bind. bind looks up the image,
 * price, quantity and title views in that order and builds the holder only if all four exist;
 * otherwise it throws with the name of the first absent one.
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

public final class ProductsOrderItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView pdoiImg;

  @NonNull
  public final TextView pdoiPrice;

  @NonNull
  public final TextView pdoiQuantity;

  @NonNull
  public final TextView pdoiTitle;

  private ProductsOrderItemBinding(@NonNull CardView rootView, @NonNull ImageView pdoiImg,
      @NonNull TextView pdoiPrice, @NonNull TextView pdoiQuantity, @NonNull TextView pdoiTitle) {
    this.rootView = rootView;
    this.pdoiImg = pdoiImg;
    this.pdoiPrice = pdoiPrice;
    this.pdoiQuantity = pdoiQuantity;
    this.pdoiTitle = pdoiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and no attaching yields a card that the caller must place into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that this call never attaches the view; attachment happens only
    // through the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.products_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsOrderItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.pdoi_img;
      ImageView pdoiImg = rootView.findViewById(id);
      if (pdoiImg == null) {
        break missingId;
      }

      id = R.id.pdoi_price;
      TextView pdoiPrice = rootView.findViewById(id);
      if (pdoiPrice == null) {
        break missingId;
      }

      // pdoiQuantity is looked up as a TextView, so the quantity is displayed as text here rather
      // than through an editable control.
      id = R.id.pdoi_quantity;
      TextView pdoiQuantity = rootView.findViewById(id);
      if (pdoiQuantity == null) {
        break missingId;
      }

      id = R.id.pdoi_title;
      TextView pdoiTitle = rootView.findViewById(id);
      if (pdoiTitle == null) {
        break missingId;
      }

      // The root is cast only after the four lookups succeed, so a root of the wrong type throws a
      // ClassCastException here.
      return new ProductsOrderItemBinding((CardView) rootView, pdoiImg, pdoiPrice, pdoiQuantity,
          pdoiTitle);
    }
    // After a break, id still holds the failed ID, and getResourceName turns it into the resource
    // name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
