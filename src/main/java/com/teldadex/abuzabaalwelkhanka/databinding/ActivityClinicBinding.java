/*
 * Typed view access for the activity_clinic layout, whose RelativeLayout root holds a banner
 * image, a progress bar, a ViewPager and a TabLayout. Creation goes through inflate or directly
 * through bind. bind checks the four ids in turn and passes the found views to the private
 * constructor, after which the references never change.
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

public final class ActivityClinicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView banner7;

  /**
   * Found by id like the other views; this class neither shows nor hides it.
   */
  @NonNull
  public final ProgressBar clinicProgressBar;

  @NonNull
  public final ViewPager container;

  @NonNull
  public final TabLayout tabs;

  private ActivityClinicBinding(@NonNull RelativeLayout rootView, @NonNull ImageView banner7,
      @NonNull ProgressBar clinicProgressBar, @NonNull ViewPager container,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.banner7 = banner7;
    this.clinicProgressBar = clinicProgressBar;
    this.container = container;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClinicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClinicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so attachment happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_clinic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClinicBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order banner7, clinicProgressBar, container, tabs. The first one not found
    // ends the block and is the only one named in the exception.
    missingId: {
      id = R.id.banner7;
      ImageView banner7 = rootView.findViewById(id);
      if (banner7 == null) {
        break missingId;
      }

      id = R.id.clinicProgressBar;
      ProgressBar clinicProgressBar = rootView.findViewById(id);
      if (clinicProgressBar == null) {
        break missingId;
      }

      id = R.id.container;
      ViewPager container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only after all four lookups return non-null views. The root must be a
      // RelativeLayout for the cast.
      return new ActivityClinicBinding((RelativeLayout) rootView, banner7, clinicProgressBar,
          container, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
