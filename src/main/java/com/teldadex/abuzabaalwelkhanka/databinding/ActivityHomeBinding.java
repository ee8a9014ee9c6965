/*
 * Typed view access for the activity_home layout: a RelativeLayout root holding an AdView, a
 * BottomNavigationView, a LinearLayout named linh and a Toolbar. inflate creates the root and
 * delegates to bind, which checks four ids. bind also treats the root itself as fragmentContainer,
 * so that field and getRoot return the same object.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * Same object as rootView, not a separate child, so anything added to it is added to the root.
   */
  @NonNull
  public final RelativeLayout fragmentContainer;

  @NonNull
  public final LinearLayout linh;

  @NonNull
  public final Toolbar toolbar;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull RelativeLayout fragmentContainer, @NonNull LinearLayout linh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.bottomNavigation = bottomNavigation;
    this.fragmentContainer = fragmentContainer;
    this.linh = linh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching is done with addView only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // The fragment container step below does no lookup and never changes id, so a missing view
    // reported here can only be adView, bottomNavigation, linh or toolbar.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // The root layout itself serves as the fragment container.
      RelativeLayout fragmentContainer = (RelativeLayout) rootView;

      id = R.id.linh;
      LinearLayout linh = rootView.findViewById(id);
      if (linh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast a second time here, and both casts yield the same instance. A root that
      // is not a RelativeLayout already fails at the earlier fragmentContainer cast, before linh
      // and toolbar are looked up.
      return new ActivityHomeBinding((RelativeLayout) rootView, adView, bottomNavigation,
          fragmentContainer, linh, toolbar);
    }
    // Example: without a toolbar view, id still equals R.id.toolbar, and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
