/*
 * Typed view access for the activity_ads layout: a LinearLayout root holding a ViewPager, a
 * TabLayout and a Toolbar. inflate creates the hierarchy and delegates to bind, which requires all
 * three ids to resolve before the private constructor stores them.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teldadex.abuzabaalwelkhanka.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAdsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager adContainer;

  @NonNull
  public final TabLayout adTabs;

  @NonNull
  public final Toolbar adsToolbar;

  private ActivityAdsBinding(@NonNull LinearLayout rootView, @NonNull ViewPager adContainer,
      @NonNull TabLayout adTabs, @NonNull Toolbar adsToolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adTabs = adTabs;
    this.adsToolbar = adsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params, because attaching is left to the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the absent view. For
    // instance, a layout without ads_toolbar reaches the throw with id equal to R.id.ads_toolbar.
    missingId: {
      id = R.id.ad_container;
      ViewPager adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_tabs;
      TabLayout adTabs = rootView.findViewById(id);
      if (adTabs == null) {
        break missingId;
      }

      id = R.id.ads_toolbar;
      Toolbar adsToolbar = rootView.findViewById(id);
      if (adsToolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityAdsBinding((LinearLayout) rootView, adContainer, adTabs, adsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
