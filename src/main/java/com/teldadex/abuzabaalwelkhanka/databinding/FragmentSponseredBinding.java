/*
 * Binds the fragment_sponsered layout, whose RelativeLayout root must contain one RecyclerView
 * with ID sponsered_recy. inflate builds the tree, and bind looks that view up and wraps it
 * together with the root.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentSponseredBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView sponseredRecy;

  private FragmentSponseredBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView sponseredRecy) {
    this.rootView = rootView;
    this.sponseredRecy = sponseredRecy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSponseredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSponseredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView attaches the root when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sponsered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSponseredBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block just routes a null result to the exception below,
    // which then names sponsered_recy.
    missingId: {
      id = R.id.sponsered_recy;
      RecyclerView sponseredRecy = rootView.findViewById(id);
      if (sponseredRecy == null) {
        break missingId;
      }

      // Casting assumes the root is a RelativeLayout.
      return new FragmentSponseredBinding((RelativeLayout) rootView, sponseredRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
