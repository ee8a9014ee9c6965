/*
 * Binds the fragment_shop_products layout to typed references for ten required views. They are a
 * floating action button from the com.rey.material library, a RecyclerView, a SwipeRefreshLayout,
 * two Buttons, an ImageView and several TextViews. The inflate methods build the tree and hand its
 * root to bind, which checks each ID in turn and only then constructs the object, so a half-filled
 * binding never exists. getRoot and the public fields all refer to the same inflated tree.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;
import com.rey.material.widget.FloatingActionButton;

public final class FragmentShopProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addProductFab;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final RecyclerView productsRecy;

  @NonNull
  public final Button shopDetailsCall;

  @NonNull
  public final Button shopDetailsCall2;

  @NonNull
  public final TextView shopDetailsCity;

  @NonNull
  public final TextView shopDetailsDesc;

  @NonNull
  public final ImageView shopDetailsImage;

  @NonNull
  public final TextView shopDetailsTitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshShopDetailsFragment;

  /**
   * Only stores what bind found and does no checks of its own.
   */
  private FragmentShopProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addProductFab, @NonNull TextView emptyListMessage,
      @NonNull RecyclerView productsRecy, @NonNull Button shopDetailsCall,
      @NonNull Button shopDetailsCall2, @NonNull TextView shopDetailsCity,
      @NonNull TextView shopDetailsDesc, @NonNull ImageView shopDetailsImage,
      @NonNull TextView shopDetailsTitle,
      @NonNull SwipeRefreshLayout swipeRefreshShopDetailsFragment) {
    this.rootView = rootView;
    this.addProductFab = addProductFab;
    this.emptyListMessage = emptyListMessage;
    this.productsRecy = productsRecy;
    this.shopDetailsCall = shopDetailsCall;
    this.shopDetailsCall2 = shopDetailsCall2;
    this.shopDetailsCity = shopDetailsCity;
    this.shopDetailsDesc = shopDetailsDesc;
    this.shopDetailsImage = shopDetailsImage;
    this.shopDetailsTitle = shopDetailsTitle;
    this.swipeRefreshShopDetailsFragment = swipeRefreshShopDetailsFragment;
  }

  /**
   * Returns the root typed as RelativeLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root, while false keeps it
    // from attaching. The addView call below does the attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_shop_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopProductsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of the block with id still set to that view's ID, which
    // skips the remaining lookups and the constructor.
    missingId: {
      id = R.id.add_product_fab;
      // The declared type is the com.rey.material FloatingActionButton, so the view under
      // add_product_fab must be that class or a subclass. Otherwise the implicit cast in this
      // assignment throws ClassCastException.
      FloatingActionButton addProductFab = rootView.findViewById(id);
      if (addProductFab == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      TextView emptyListMessage = rootView.findViewById(id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.products_recy;
      RecyclerView productsRecy = rootView.findViewById(id);
      if (productsRecy == null) {
        break missingId;
      }

      id = R.id.shop_details_call;
      Button shopDetailsCall = rootView.findViewById(id);
      if (shopDetailsCall == null) {
        break missingId;
      }

      // shop_details_call and shop_details_call2 are separate IDs and both are required; losing
      // either one makes bind throw.
      id = R.id.shop_details_call2;
      Button shopDetailsCall2 = rootView.findViewById(id);
      if (shopDetailsCall2 == null) {
        break missingId;
      }

      id = R.id.shop_details_city;
      TextView shopDetailsCity = rootView.findViewById(id);
      if (shopDetailsCity == null) {
        break missingId;
      }

      id = R.id.shop_details_desc;
      TextView shopDetailsDesc = rootView.findViewById(id);
      if (shopDetailsDesc == null) {
        break missingId;
      }

      id = R.id.shop_details_image;
      ImageView shopDetailsImage = rootView.findViewById(id);
      if (shopDetailsImage == null) {
        break missingId;
      }

      id = R.id.shop_details_title;
      TextView shopDetailsTitle = rootView.findViewById(id);
      if (shopDetailsTitle == null) {
        break missingId;
      }

      id = R.id.swipeRefreshShopDetailsFragment;
      SwipeRefreshLayout swipeRefreshShopDetailsFragment = rootView.findViewById(id);
      if (swipeRefreshShopDetailsFragment == null) {
        break missingId;
      }

      return new FragmentShopProductsBinding((RelativeLayout) rootView, addProductFab,
          emptyListMessage, productsRecy, shopDetailsCall, shopDetailsCall2, shopDetailsCity,
          shopDetailsDesc, shopDetailsImage, shopDetailsTitle, swipeRefreshShopDetailsFragment);
    }
    // Reached only through a break, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
