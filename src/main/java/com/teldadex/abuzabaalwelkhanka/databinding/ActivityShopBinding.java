/*
 * Holds typed references into the activity_shop layout: an image, a ViewPager, a progress bar and
 * a TabLayout under a RelativeLayout root. Instances come only from bind, which checks the four
 * ids in a fixed order and throws naming the first absent one. The fields are then final for the
 * binding's whole life.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teldadex.abuzabaalwelkhanka.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner5;

  /**
   * Typed as the androidx.viewpager ViewPager, so a view of another pager class under this id
   * fails the cast in bind.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final ProgressBar shopProgressBar;

  /**
   * A Material TabLayout; the binding only holds it and does not connect it to container.
   */
  @NonNull
  public final TabLayout tabs;

  private ActivityShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner5,
      @NonNull ViewPager container, @NonNull ProgressBar shopProgressBar,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.banner5 = banner5;
    this.container = container;
    this.shopProgressBar = shopProgressBar;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so bind receives the layout root; attaching happens afterwards
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShopBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The order is banner5, container, shopProgressBar, tabs. A layout missing both container
      // and tabs reports only container.
      id = R.id.banner5;
      ImageView banner5 = rootView.findViewById(id);
      if (banner5 == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.shopProgressBar;
      ProgressBar shopProgressBar = rootView.findViewById(id);
      if (shopProgressBar == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityShopBinding((RelativeLayout) rootView, banner5, container, shopProgressBar,
          tabs);
    }
    // The message carries the full resource name, for example
    // com.teldadex.abuzabaalwelkhanka:id/banner5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
