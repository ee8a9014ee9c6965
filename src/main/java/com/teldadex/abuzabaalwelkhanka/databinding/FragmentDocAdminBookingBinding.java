/*
 * Binds the admin booking layout, a RelativeLayout root holding a ViewPager and a Material
 * TabLayout, exposed as containerAdmin and tabsAdmin. inflate builds the tree from
 * R.layout.fragment_doc_admin_booking and hands it to bind. bind resolves both ids and, if either
 * lookup fails, throws naming the first absent one.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.teldadex.abuzabaalwelkhanka.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDocAdminBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager containerAdmin;

  @NonNull
  public final TabLayout tabsAdmin;

  private FragmentDocAdminBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager containerAdmin, @NonNull TabLayout tabsAdmin) {
    this.rootView = rootView;
    this.containerAdmin = containerAdmin;
    this.tabsAdmin = tabsAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocAdminBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocAdminBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent, if given, only shapes the root's layout params until the root
    // is added below.
    View root = inflater.inflate(R.layout.fragment_doc_admin_booking, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocAdminBookingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Searched first, so when both views are absent the error reports containerAdmin, and
      // tabsAdmin is never looked up.
      id = R.id.containerAdmin;
      ViewPager containerAdmin = rootView.findViewById(id);
      if (containerAdmin == null) {
        break missingId;
      }

      id = R.id.tabsAdmin;
      TabLayout tabsAdmin = rootView.findViewById(id);
      if (tabsAdmin == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a RelativeLayout.
      return new FragmentDocAdminBookingBinding((RelativeLayout) rootView, containerAdmin,
          tabsAdmin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
