/*
 * Typed view access for the activity_book_images layout, a LinearLayout root containing a fragment
 * container and a toolbar. Both inflate overloads produce the root and hand it to bind, which
 * verifies the two ids and builds the instance.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivityBookImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The container view is exposed exactly as found; this class places nothing inside it.
   */
  @NonNull
  public final FragmentContainerView navHostImagesFragment2;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBookImagesBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostImagesFragment2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navHostImagesFragment2 = navHostImagesFragment2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only shapes layout params, and the addView below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookImagesBinding bind(@NonNull View rootView) {
    int id;
    // navHostImagesFragment2 is checked first, so if both ids are absent the message names it
    // rather than toolbar.
    missingId: {
      id = R.id.navHostImagesFragment2;
      FragmentContainerView navHostImagesFragment2 = rootView.findViewById(id);
      if (navHostImagesFragment2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBookImagesBinding((LinearLayout) rootView, navHostImagesFragment2,
          toolbar);
    }
    // Converts the id left over from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
