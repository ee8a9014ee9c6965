/*
 * Wraps the fragment_images layout so callers reach its FloatingActionButton, the TextView
 * emptyListMessage, a RecyclerView and a SwipeRefreshLayout through typed final fields instead of
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind, which finds
 * every child by id, casts the root to RelativeLayout and then calls the private constructor. A
 * caller that already has the tree can call bind on it directly. The binding keeps only these
 * references and does no further work after bind returns.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;
import com.rey.material.widget.FloatingActionButton;

public final class FragmentImagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addImageFab;

  @NonNull
  public final TextView emptyListMessage;

  @NonNull
  public final RecyclerView imagesRecy;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshImagesDetailsFragment;

  private FragmentImagesBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addImageFab, @NonNull TextView emptyListMessage,
      @NonNull RecyclerView imagesRecy,
      @NonNull SwipeRefreshLayout swipeRefreshImagesDetailsFragment) {
    this.rootView = rootView;
    this.addImageFab = addImageFab;
    this.emptyListMessage = emptyListMessage;
    this.imagesRecy = imagesRecy;
    this.swipeRefreshImagesDetailsFragment = swipeRefreshImagesDetailsFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent, if there is one, supply layout parameters
    // for the root, while the flag below decides whether to attach it. A true flag with a null
    // parent calls addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.add_image_fab;
      FloatingActionButton addImageFab = rootView.findViewById(id);
      if (addImageFab == null) {
        break missingId;
      }

      id = R.id.emptyListMessage;
      TextView emptyListMessage = rootView.findViewById(id);
      if (emptyListMessage == null) {
        break missingId;
      }

      id = R.id.images_recy;
      RecyclerView imagesRecy = rootView.findViewById(id);
      if (imagesRecy == null) {
        break missingId;
      }

      id = R.id.swipeRefreshImagesDetailsFragment;
      SwipeRefreshLayout swipeRefreshImagesDetailsFragment = rootView.findViewById(id);
      if (swipeRefreshImagesDetailsFragment == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout. Any other root type fails here with
      // ClassCastException instead of producing a binding.
      return new FragmentImagesBinding((RelativeLayout) rootView, addImageFab, emptyListMessage,
          imagesRecy, swipeRefreshImagesDetailsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
