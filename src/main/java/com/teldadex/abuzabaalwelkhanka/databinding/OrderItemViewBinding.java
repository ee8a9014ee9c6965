/*
 * Binds the order_item_view card layout, with four TextViews and a Button, to a holder of final
 * typed fields. Both inflate overloads end in bind, which searches the root's tree for each ID in
 * a fixed order: date, price, status, time, title. The first lookup that returns null stops the
 * search, and that view's resource name goes into a NullPointerException. For example, a layout
 * missing both price and time reports only price.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class OrderItemViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView oiDate;

  @NonNull
  public final TextView oiPrice;

  @NonNull
  public final Button oiStatus;

  @NonNull
  public final TextView oiTime;

  @NonNull
  public final TextView oiTitle;

  private OrderItemViewBinding(@NonNull CardView rootView, @NonNull TextView oiDate,
      @NonNull TextView oiPrice, @NonNull Button oiStatus, @NonNull TextView oiTime,
      @NonNull TextView oiTitle) {
    this.rootView = rootView;
    this.oiDate = oiDate;
    this.oiPrice = oiPrice;
    this.oiStatus = oiStatus;
    this.oiTime = oiTime;
    this.oiTitle = oiTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the caller adds it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still holds the ID that failed.
      id = R.id.oi_date;
      TextView oiDate = rootView.findViewById(id);
      if (oiDate == null) {
        break missingId;
      }

      id = R.id.oi_price;
      TextView oiPrice = rootView.findViewById(id);
      if (oiPrice == null) {
        break missingId;
      }

      id = R.id.oi_status;
      Button oiStatus = rootView.findViewById(id);
      if (oiStatus == null) {
        break missingId;
      }

      id = R.id.oi_time;
      TextView oiTime = rootView.findViewById(id);
      if (oiTime == null) {
        break missingId;
      }

      id = R.id.oi_title;
      TextView oiTitle = rootView.findViewById(id);
      if (oiTitle == null) {
        break missingId;
      }

      // This line is reached only when all five views exist; the root is cast to CardView, which
      // throws a ClassCastException if the layout's root is another type.
      return new OrderItemViewBinding((CardView) rootView, oiDate, oiPrice, oiStatus, oiTime,
          oiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
