/*
 * Binds the show_product_dialog_view layout to eleven required child fields under a CardView root.
 * One field is an ElegantNumberButton from a third-party library, and the others are standard
 * Button, ImageView, TextView and LinearLayout views. Both inflate methods pass the new view tree
 * to bind. bind checks the children one by one and either builds an immutable binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.teldadex.abuzabaalwelkhanka.R;

/**
 * Because the constructor is private and called only from bind after every lookup, each public
 * field is non-null and fixed for the life of the binding.
 */
public final class ShowProductDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addtocartbtn;

  @NonNull
  public final ImageView backShowProduct;

  @NonNull
  public final TextView deleteProd;

  @NonNull
  public final TextView editProd;

  @NonNull
  public final LinearLayout liii2;

  @NonNull
  public final LinearLayout liiiiiii;

  @NonNull
  public final TextView pddescribtion;

  @NonNull
  public final TextView pdprice;

  /**
   * Typed as ElegantNumberButton, so the view with id pdquantity must be that class or a subclass;
   * otherwise the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ElegantNumberButton pdquantity;

  @NonNull
  public final TextView pdtitle;

  @NonNull
  public final ImageView showProductImage;

  private ShowProductDialogViewBinding(@NonNull CardView rootView, @NonNull Button addtocartbtn,
      @NonNull ImageView backShowProduct, @NonNull TextView deleteProd, @NonNull TextView editProd,
      @NonNull LinearLayout liii2, @NonNull LinearLayout liiiiiii, @NonNull TextView pddescribtion,
      @NonNull TextView pdprice, @NonNull ElegantNumberButton pdquantity, @NonNull TextView pdtitle,
      @NonNull ImageView showProductImage) {
    this.rootView = rootView;
    this.addtocartbtn = addtocartbtn;
    this.backShowProduct = backShowProduct;
    this.deleteProd = deleteProd;
    this.editProd = editProd;
    this.liii2 = liii2;
    this.liiiiiii = liiiiiii;
    this.pddescribtion = pddescribtion;
    this.pdprice = pdprice;
    this.pdquantity = pdquantity;
    this.pdtitle = pdtitle;
    this.showProductImage = showProductImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowProductDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root has no container layout parameters and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowProductDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root, which bind needs, instead
    // of the parent.
    View root = inflater.inflate(R.layout.show_product_dialog_view, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowProductDialogViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // A lookup that fails breaks out with id naming the missing view; the code after the block
    // runs only in that case.
    missingId: {
      id = R.id.addtocartbtn;
      Button addtocartbtn = rootView.findViewById(id);
      if (addtocartbtn == null) {
        break missingId;
      }

      id = R.id.back_show_product;
      ImageView backShowProduct = rootView.findViewById(id);
      if (backShowProduct == null) {
        break missingId;
      }

      id = R.id.delete_prod;
      TextView deleteProd = rootView.findViewById(id);
      if (deleteProd == null) {
        break missingId;
      }

      id = R.id.edit_prod;
      TextView editProd = rootView.findViewById(id);
      if (editProd == null) {
        break missingId;
      }

      // The same id constant is used by the order binding, but the lookup covers only this
      // rootView, so the bindings never share a view.
      id = R.id.liii2;
      LinearLayout liii2 = rootView.findViewById(id);
      if (liii2 == null) {
        break missingId;
      }

      id = R.id.liiiiiii;
      LinearLayout liiiiiii = rootView.findViewById(id);
      if (liiiiiii == null) {
        break missingId;
      }

      id = R.id.pddescribtion;
      TextView pddescribtion = rootView.findViewById(id);
      if (pddescribtion == null) {
        break missingId;
      }

      id = R.id.pdprice;
      TextView pdprice = rootView.findViewById(id);
      if (pdprice == null) {
        break missingId;
      }

      id = R.id.pdquantity;
      ElegantNumberButton pdquantity = rootView.findViewById(id);
      if (pdquantity == null) {
        break missingId;
      }

      id = R.id.pdtitle;
      TextView pdtitle = rootView.findViewById(id);
      if (pdtitle == null) {
        break missingId;
      }

      id = R.id.show_product_image;
      ImageView showProductImage = rootView.findViewById(id);
      if (showProductImage == null) {
        break missingId;
      }

      // The cast to CardView comes after all eleven children are found, so a wrong root class
      // surfaces only in a layout that is otherwise complete.
      return new ShowProductDialogViewBinding((CardView) rootView, addtocartbtn, backShowProduct,
          deleteProd, editProd, liii2, liiiiiii, pddescribtion, pdprice, pdquantity, pdtitle,
          showProductImage);
    }
    // getResourceName gives the full package:type/entry name of the first missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
