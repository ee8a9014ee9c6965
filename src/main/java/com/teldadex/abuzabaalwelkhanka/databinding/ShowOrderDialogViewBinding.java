/*
 * Binds the show_order_dialog_view layout, whose CardView root must contain thirteen required
 * children: nine TextView, one Button, one ImageView, one RecyclerView and one LinearLayout.
 * Callers obtain the binding through inflate, which builds the view tree and passes it to bind, or
 * by calling bind on a root they already inflated. bind checks the children one at a time in
 * declaration order and gives up at the first missing id, throwing an exception that carries the
 * id's resource name. The binding only hands out views; it sets no text, listener or adapter.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * Instances exist only after bind has found every child, so no public field is ever null.
 */
public final class ShowOrderDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView doiBack;

  @NonNull
  public final TextView doiDate;

  /**
   * Only the RecyclerView itself is bound; it gets no adapter or layout manager here, so the
   * caller has to supply both before it shows any rows.
   */
  @NonNull
  public final RecyclerView doiOrdersRecy;

  @NonNull
  public final TextView doiPrice;

  @NonNull
  public final TextView doiRecipientAddress;

  @NonNull
  public final TextView doiRecipientName;

  @NonNull
  public final TextView doiRecipientPhone;

  @NonNull
  public final TextView doiShopName;

  /**
   * Typed as Button, which extends TextView. The view with id doi_status must therefore be a
   * Button or a subclass; a plain TextView with that id makes bind throw ClassCastException.
   */
  @NonNull
  public final Button doiStatus;

  @NonNull
  public final TextView doiTime;

  @NonNull
  public final TextView doiUserPhone;

  @NonNull
  public final TextView doiUserReport;

  @NonNull
  public final LinearLayout liii2;

  private ShowOrderDialogViewBinding(@NonNull CardView rootView, @NonNull ImageView doiBack,
      @NonNull TextView doiDate, @NonNull RecyclerView doiOrdersRecy, @NonNull TextView doiPrice,
      @NonNull TextView doiRecipientAddress, @NonNull TextView doiRecipientName,
      @NonNull TextView doiRecipientPhone, @NonNull TextView doiShopName, @NonNull Button doiStatus,
      @NonNull TextView doiTime, @NonNull TextView doiUserPhone, @NonNull TextView doiUserReport,
      @NonNull LinearLayout liii2) {
    this.rootView = rootView;
    this.doiBack = doiBack;
    this.doiDate = doiDate;
    this.doiOrdersRecy = doiOrdersRecy;
    this.doiPrice = doiPrice;
    this.doiRecipientAddress = doiRecipientAddress;
    this.doiRecipientName = doiRecipientName;
    this.doiRecipientPhone = doiRecipientPhone;
    this.doiShopName = doiShopName;
    this.doiStatus = doiStatus;
    this.doiTime = doiTime;
    this.doiUserPhone = doiUserPhone;
    this.doiUserReport = doiUserReport;
    this.liii2 = liii2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can create layout parameters. Because attachToRoot is
    // false it returns the inflated root, which bind expects.
    View root = inflater.inflate(R.layout.show_order_dialog_view, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowOrderDialogViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    // A lookup that returns null leaves the block with id still holding that view's id; success
    // falls through to the constructor call at the end.
    missingId: {
      id = R.id.doi_back;
      ImageView doiBack = rootView.findViewById(id);
      if (doiBack == null) {
        break missingId;
      }

      id = R.id.doi_date;
      TextView doiDate = rootView.findViewById(id);
      if (doiDate == null) {
        break missingId;
      }

      id = R.id.doi_orders_recy;
      RecyclerView doiOrdersRecy = rootView.findViewById(id);
      if (doiOrdersRecy == null) {
        break missingId;
      }

      id = R.id.doi_price;
      TextView doiPrice = rootView.findViewById(id);
      if (doiPrice == null) {
        break missingId;
      }

      id = R.id.doi_recipient_address;
      TextView doiRecipientAddress = rootView.findViewById(id);
      if (doiRecipientAddress == null) {
        break missingId;
      }

      id = R.id.doi_recipient_name;
      TextView doiRecipientName = rootView.findViewById(id);
      if (doiRecipientName == null) {
        break missingId;
      }

      id = R.id.doi_recipient_phone;
      TextView doiRecipientPhone = rootView.findViewById(id);
      if (doiRecipientPhone == null) {
        break missingId;
      }

      id = R.id.doi_shop_name;
      TextView doiShopName = rootView.findViewById(id);
      if (doiShopName == null) {
        break missingId;
      }

      id = R.id.doi_status;
      Button doiStatus = rootView.findViewById(id);
      if (doiStatus == null) {
        break missingId;
      }

      id = R.id.doi_time;
      TextView doiTime = rootView.findViewById(id);
      if (doiTime == null) {
        break missingId;
      }

      id = R.id.doi_user_phone;
      TextView doiUserPhone = rootView.findViewById(id);
      if (doiUserPhone == null) {
        break missingId;
      }

      id = R.id.doi_user_report;
      TextView doiUserReport = rootView.findViewById(id);
      if (doiUserReport == null) {
        break missingId;
      }

      // R.id.liii2 is also looked up by the product binding, but findViewById searches only this
      // rootView, so each binding gets the view from its own tree.
      id = R.id.liii2;
      LinearLayout liii2 = rootView.findViewById(id);
      if (liii2 == null) {
        break missingId;
      }

      // The root is cast to CardView only after all thirteen lookups pass, so a wrong root class
      // is reported only once every child is present.
      return new ShowOrderDialogViewBinding((CardView) rootView, doiBack, doiDate, doiOrdersRecy,
          doiPrice, doiRecipientAddress, doiRecipientName, doiRecipientPhone, doiShopName, doiStatus,
          doiTime, doiUserPhone, doiUserReport, liii2);
    }
    // Turns the id back into its resource name so the exception states which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
