/*
 * Wraps the activity_profile layout, a RelativeLayout root holding one FragmentContainerView, in a
 * typed binding. inflate builds the tree and passes its root to bind, which finds the container by
 * id or throws with that id's resource name.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentmain2;

  private ActivityProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentmain2) {
    this.rootView = rootView;
    this.fragmentmain2 = fragmentmain2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root rather than the parent matters, because bind casts and searches
    // whatever view it is given.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // With only one required view, any missing-view failure in this binding reports
      // fragmentmain2.
      id = R.id.fragmentmain2;
      FragmentContainerView fragmentmain2 = rootView.findViewById(id);
      if (fragmentmain2 == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException.
      return new ActivityProfileBinding((RelativeLayout) rootView, fragmentmain2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
