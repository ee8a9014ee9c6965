/*
 * Binds the fragment_shop_orders layout to typed references for eight required child views,
 * including a RecyclerView and a SwipeRefreshLayout. The inflate methods create the view tree and
 * delegate to bind. bind searches the root and its descendants by ID and calls the private
 * constructor only after every view is found. The resulting object holds final references into
 * that one tree and has no other state.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentShopOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ORDERSNUM;

  @NonNull
  public final TextView ORDERSValue;

  @NonNull
  public final TextView emptyshopordersMessage;

  @NonNull
  public final LinearLayout linTap;

  @NonNull
  public final TextView shopCompletedBtn;

  @NonNull
  public final RecyclerView shopOrdersRecy;

  @NonNull
  public final TextView shopProssingBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshShopOrders;

  /**
   * Reachable only from bind, so none of the nine arguments is null when it runs.
   */
  private FragmentShopOrdersBinding(@NonNull RelativeLayout rootView, @NonNull TextView ORDERSNUM,
      @NonNull TextView ORDERSValue, @NonNull TextView emptyshopordersMessage,
      @NonNull LinearLayout linTap, @NonNull TextView shopCompletedBtn,
      @NonNull RecyclerView shopOrdersRecy, @NonNull TextView shopProssingBtn,
      @NonNull SwipeRefreshLayout swipeRefreshShopOrders) {
    this.rootView = rootView;
    this.ORDERSNUM = ORDERSNUM;
    this.ORDERSValue = ORDERSValue;
    this.emptyshopordersMessage = emptyshopordersMessage;
    this.linTap = linTap;
    this.shopCompletedBtn = shopCompletedBtn;
    this.shopOrdersRecy = shopOrdersRecy;
    this.shopProssingBtn = shopProssingBtn;
    this.swipeRefreshShopOrders = swipeRefreshShopOrders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the root by hand puts it under parent just
    // as attaching would. This step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_shop_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopOrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the listed order and stop at the first miss, so when several views are absent
    // only the earliest is reported. If ORDERS_NUM and lin_tap are both missing, id is left at
    // ORDERS_NUM and the message names it.
    missingId: {
      id = R.id.ORDERS_NUM;
      // findViewById returns a generic type, so this assignment casts. A view under this ID that
      // is not a TextView throws ClassCastException rather than breaking out.
      TextView ORDERSNUM = rootView.findViewById(id);
      if (ORDERSNUM == null) {
        break missingId;
      }

      id = R.id.ORDERS_Value;
      TextView ORDERSValue = rootView.findViewById(id);
      if (ORDERSValue == null) {
        break missingId;
      }

      id = R.id.emptyshopordersMessage;
      TextView emptyshopordersMessage = rootView.findViewById(id);
      if (emptyshopordersMessage == null) {
        break missingId;
      }

      id = R.id.lin_tap;
      LinearLayout linTap = rootView.findViewById(id);
      if (linTap == null) {
        break missingId;
      }

      id = R.id.shop_completedBtn;
      TextView shopCompletedBtn = rootView.findViewById(id);
      if (shopCompletedBtn == null) {
        break missingId;
      }

      id = R.id.shop_orders_recy;
      RecyclerView shopOrdersRecy = rootView.findViewById(id);
      if (shopOrdersRecy == null) {
        break missingId;
      }

      id = R.id.shop_prossingBtn;
      TextView shopProssingBtn = rootView.findViewById(id);
      if (shopProssingBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshShopOrders;
      SwipeRefreshLayout swipeRefreshShopOrders = rootView.findViewById(id);
      if (swipeRefreshShopOrders == null) {
        break missingId;
      }

      // Casting the root fixes the layout's top-level element as a RelativeLayout.
      return new FragmentShopOrdersBinding((RelativeLayout) rootView, ORDERSNUM, ORDERSValue,
          emptyshopordersMessage, linTap, shopCompletedBtn, shopOrdersRecy, shopProssingBtn,
          swipeRefreshShopOrders);
    }
    // Resolves the ID captured in id to its full resource name, so the message identifies the
    // layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
