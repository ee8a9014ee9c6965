/*
 * Binds the cart layout: a RelativeLayout root with a checkout Button, a RecyclerView and two
 * TextViews, cartTotalPrice and txempty. inflate creates the tree from R.layout.fragment_cart and
 * passes its root to bind. bind fetches the four children in a fixed order and builds the instance
 * only once all of them are found. Code that uses the binding can rely on every public field being
 * non-null.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cartCheckoutBtn;

  @NonNull
  public final RecyclerView cartRecy;

  @NonNull
  public final TextView cartTotalPrice;

  @NonNull
  public final TextView txempty;

  /**
   * Reachable only through bind, so no instance ever holds a null view.
   */
  private FragmentCartBinding(@NonNull RelativeLayout rootView, @NonNull Button cartCheckoutBtn,
      @NonNull RecyclerView cartRecy, @NonNull TextView cartTotalPrice, @NonNull TextView txempty) {
    this.rootView = rootView;
    this.cartCheckoutBtn = cartCheckoutBtn;
    this.cartRecy = cartRecy;
    this.cartTotalPrice = cartTotalPrice;
    this.txempty = txempty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so pass a
      // parent whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // First lookup; if cart_checkout_btn is missing, id already holds its value when the block
      // is left, so the error names it rather than a later view.
      id = R.id.cart_checkout_btn;
      Button cartCheckoutBtn = rootView.findViewById(id);
      if (cartCheckoutBtn == null) {
        break missingId;
      }

      id = R.id.cart_recy;
      RecyclerView cartRecy = rootView.findViewById(id);
      if (cartRecy == null) {
        break missingId;
      }

      id = R.id.cart_total_price;
      TextView cartTotalPrice = rootView.findViewById(id);
      if (cartTotalPrice == null) {
        break missingId;
      }

      id = R.id.txempty;
      TextView txempty = rootView.findViewById(id);
      if (txempty == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; binding a root of any other type throws
      // ClassCastException.
      return new FragmentCartBinding((RelativeLayout) rootView, cartCheckoutBtn, cartRecy,
          cartTotalPrice, txempty);
    }
    // Only reached when a lookup failed; the resource name of that id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
