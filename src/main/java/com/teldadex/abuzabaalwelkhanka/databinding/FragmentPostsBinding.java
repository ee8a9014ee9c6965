/*
 * Exposes the floating action button and RecyclerView of the fragment_posts layout. The
 * FloatingActionButton type comes from the com.rey.material library, not the platform or AndroidX.
 * bind checks both ids, casts the root to RelativeLayout and stores the three references; inflate
 * only produces the tree first.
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
import com.rey.material.widget.FloatingActionButton;

public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addPostFab;

  @NonNull
  public final RecyclerView postsRecy;

  private FragmentPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addPostFab, @NonNull RecyclerView postsRecy) {
    this.rootView = rootView;
    this.addPostFab = addPostFab;
    this.postsRecy = postsRecy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. addView runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    missingId: {
      id = R.id.add_post_fab;
      // The generic result of findViewById is cast to this library's FloatingActionButton on
      // assignment. A view with this id but another class therefore throws ClassCastException
      // instead of returning null.
      FloatingActionButton addPostFab = rootView.findViewById(id);
      if (addPostFab == null) {
        break missingId;
      }

      id = R.id.posts_recy;
      RecyclerView postsRecy = rootView.findViewById(id);
      if (postsRecy == null) {
        break missingId;
      }

      return new FragmentPostsBinding((RelativeLayout) rootView, addPostFab, postsRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
