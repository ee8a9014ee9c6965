/*
 * Gives typed access to the fragment_items layout under a LinearLayout root: an ImageView, a
 * RelativeLayout named filterAdditem, the Spinner itemsCitySpiner, a RecyclerView and a
 * SwipeRefreshLayout. The inflate path and direct calls to bind end in the same lookup sequence. A
 * binding object therefore exists only when all five views were found and the root is a
 * LinearLayout.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner4;

  @NonNull
  public final RelativeLayout filterAdditem;

  @NonNull
  public final Spinner itemsCitySpiner;

  @NonNull
  public final RecyclerView itemsRecy;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshItemsFragment;

  private FragmentItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner4,
      @NonNull RelativeLayout filterAdditem, @NonNull Spinner itemsCitySpiner,
      @NonNull RecyclerView itemsRecy,
      @NonNull SwipeRefreshLayout swipeRefreshItemsFragment) {
    this.rootView = rootView;
    this.banner4 = banner4;
    this.filterAdditem = filterAdditem;
    this.itemsCitySpiner = itemsCitySpiner;
    this.itemsRecy = itemsRecy;
    this.swipeRefreshItemsFragment = swipeRefreshItemsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached afterwards by addView. That step
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    // A missing view breaks out with id set to that view, so later lookups are skipped. If two
    // views are absent, only the first in this sequence is reported.
    missingId: {
      id = R.id.banner4;
      ImageView banner4 = rootView.findViewById(id);
      if (banner4 == null) {
        break missingId;
      }

      id = R.id.filter_additem;
      RelativeLayout filterAdditem = rootView.findViewById(id);
      if (filterAdditem == null) {
        break missingId;
      }

      id = R.id.items_city_spiner;
      Spinner itemsCitySpiner = rootView.findViewById(id);
      if (itemsCitySpiner == null) {
        break missingId;
      }

      id = R.id.items_recy;
      RecyclerView itemsRecy = rootView.findViewById(id);
      if (itemsRecy == null) {
        break missingId;
      }

      id = R.id.swipeRefreshItemsFragment;
      SwipeRefreshLayout swipeRefreshItemsFragment = rootView.findViewById(id);
      if (swipeRefreshItemsFragment == null) {
        break missingId;
      }

      // This unchecked cast to LinearLayout is the only check on the root type. Calling bind on a
      // tree with another root class throws ClassCastException after all lookups succeed.
      return new FragmentItemsBinding((LinearLayout) rootView, banner4, filterAdditem,
          itemsCitySpiner, itemsRecy, swipeRefreshItemsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
