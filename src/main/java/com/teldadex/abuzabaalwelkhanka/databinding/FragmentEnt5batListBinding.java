/*
 * Binds the layout R.layout.fragment_ent5bat_list, a FrameLayout root holding one RecyclerView
 * exposed as ent5batRecy. inflate builds the tree and passes it to bind, which returns the binding
 * only if that RecyclerView is found and otherwise throws naming its id.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentEnt5batListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView ent5batRecy;

  private FragmentEnt5batListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView ent5batRecy) {
    this.rootView = rootView;
    this.ent5batRecy = ent5batRecy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnt5batListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnt5batListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ent5bat_list, parent, false);
    if (attachToParent) {
      // Attaches only when asked; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnt5batListBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // The only required child, so any failure here reports ent5bat_recy.
      id = R.id.ent5bat_recy;
      RecyclerView ent5batRecy = rootView.findViewById(id);
      if (ent5batRecy == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other type makes this cast throw ClassCastException.
      return new FragmentEnt5batListBinding((FrameLayout) rootView, ent5batRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
