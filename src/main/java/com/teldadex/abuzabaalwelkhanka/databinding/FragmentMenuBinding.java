/*
 * Binds four Buttons, aboutBtn, logoutBtn, rateBtn and reportBtn, from the fragment_menu layout
 * under a RelativeLayout root. Callers create the binding through inflate or bind. Both routes end
 * in the same sequence of id checks followed by the private constructor, so every field is
 * non-null once an instance exists.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button aboutBtn;

  @NonNull
  public final Button logoutBtn;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final Button reportBtn;

  private FragmentMenuBinding(@NonNull RelativeLayout rootView, @NonNull Button aboutBtn,
      @NonNull Button logoutBtn, @NonNull Button rateBtn, @NonNull Button reportBtn) {
    this.rootView = rootView;
    this.aboutBtn = aboutBtn;
    this.logoutBtn = logoutBtn;
    this.rateBtn = rateBtn;
    this.reportBtn = reportBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters. The three-argument overload is
    // for when the destination container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.aboutBtn;
      Button aboutBtn = rootView.findViewById(id);
      if (aboutBtn == null) {
        break missingId;
      }

      id = R.id.logoutBtn;
      Button logoutBtn = rootView.findViewById(id);
      if (logoutBtn == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      Button rateBtn = rootView.findViewById(id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.reportBtn;
      Button reportBtn = rootView.findViewById(id);
      if (reportBtn == null) {
        break missingId;
      }

      // The cast to RelativeLayout is unchecked, so a root of another class fails here after all
      // four buttons have been found.
      return new FragmentMenuBinding((RelativeLayout) rootView, aboutBtn, logoutBtn, rateBtn,
          reportBtn);
    }
    // Example: without reportBtn, the first three lookups pass and id is R.id.reportBtn when the
    // block is left, so the message names reportBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
