/*
 * Wraps the fragment_main_orders layout, whose root is a RelativeLayout, with ten typed views.
 * These are three TextViews named booksBtn, completedBtn and prossingBtn, the TextView
 * emptyordersMessage, two LinearLayouts, a RecyclerView, a SwipeRefreshLayout, an ImageView and a
 * FragmentContainerView. Inflation and bind share one path: the inflate overloads create the tree,
 * and bind resolves every id before the private constructor runs. The binding stores the
 * references and nothing else.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentMainOrdersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner8;

  @NonNull
  public final TextView booksBtn;

  @NonNull
  public final TextView completedBtn;

  @NonNull
  public final TextView emptyordersMessage;

  @NonNull
  public final LinearLayout linTap;

  @NonNull
  public final LinearLayout mainLin1;

  @NonNull
  public final RecyclerView mainOrdersRecy;

  /**
   * This field holds the FragmentContainerView itself. The binding exposes no fragment that the
   * container may host.
   */
  @NonNull
  public final FragmentContainerView navHostImagesFragment3;

  @NonNull
  public final TextView prossingBtn;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshMainOrders;

  private FragmentMainOrdersBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner8,
      @NonNull TextView booksBtn, @NonNull TextView completedBtn,
      @NonNull TextView emptyordersMessage, @NonNull LinearLayout linTap,
      @NonNull LinearLayout mainLin1, @NonNull RecyclerView mainOrdersRecy,
      @NonNull FragmentContainerView navHostImagesFragment3, @NonNull TextView prossingBtn,
      @NonNull SwipeRefreshLayout swipeRefreshMainOrders) {
    this.rootView = rootView;
    this.banner8 = banner8;
    this.booksBtn = booksBtn;
    this.completedBtn = completedBtn;
    this.emptyordersMessage = emptyordersMessage;
    this.linTap = linTap;
    this.mainLin1 = mainLin1;
    this.mainOrdersRecy = mainOrdersRecy;
    this.navHostImagesFragment3 = navHostImagesFragment3;
    this.prossingBtn = prossingBtn;
    this.swipeRefreshMainOrders = swipeRefreshMainOrders;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so no container layout parameters are applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets the returned binding own the attach decision. addView below runs
    // only for a true flag, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainOrdersBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    // Ten lookups run in this fixed order. A tree lacking several ids reports only the earliest
    // one, for example banner8 before swipeRefreshMainOrders.
    missingId: {
      id = R.id.banner8;
      ImageView banner8 = rootView.findViewById(id);
      if (banner8 == null) {
        break missingId;
      }

      id = R.id.booksBtn;
      TextView booksBtn = rootView.findViewById(id);
      if (booksBtn == null) {
        break missingId;
      }

      id = R.id.completedBtn;
      TextView completedBtn = rootView.findViewById(id);
      if (completedBtn == null) {
        break missingId;
      }

      id = R.id.emptyordersMessage;
      TextView emptyordersMessage = rootView.findViewById(id);
      if (emptyordersMessage == null) {
        break missingId;
      }

      id = R.id.lin_tap;
      LinearLayout linTap = rootView.findViewById(id);
      if (linTap == null) {
        break missingId;
      }

      // The id resource is main__lin1 with a double underscore, while the field is mainLin1, so a
      // search for one name will not find the other.
      id = R.id.main__lin1;
      LinearLayout mainLin1 = rootView.findViewById(id);
      if (mainLin1 == null) {
        break missingId;
      }

      id = R.id.main_orders_recy;
      RecyclerView mainOrdersRecy = rootView.findViewById(id);
      if (mainOrdersRecy == null) {
        break missingId;
      }

      id = R.id.navHostImagesFragment3;
      FragmentContainerView navHostImagesFragment3 = rootView.findViewById(id);
      if (navHostImagesFragment3 == null) {
        break missingId;
      }

      id = R.id.prossingBtn;
      TextView prossingBtn = rootView.findViewById(id);
      if (prossingBtn == null) {
        break missingId;
      }

      id = R.id.swipeRefreshMainOrders;
      SwipeRefreshLayout swipeRefreshMainOrders = rootView.findViewById(id);
      if (swipeRefreshMainOrders == null) {
        break missingId;
      }

      return new FragmentMainOrdersBinding((RelativeLayout) rootView, banner8, booksBtn,
          completedBtn, emptyordersMessage, linTap, mainLin1, mainOrdersRecy, navHostImagesFragment3,
          prossingBtn, swipeRefreshMainOrders);
    }
    // Reached only through a break, when id holds the first missing view. getResourceName turns
    // that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
