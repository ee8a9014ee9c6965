/*
 * Binds the fragment_subcats layout, rooted in a LinearLayout, to its ImageView banner2 and
 * RecyclerView subcat_recy. The inflate overloads create the tree and defer to bind, which fails
 * with an exception naming the first ID it cannot find.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentSubcatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner2;

  @NonNull
  public final RecyclerView subcatRecy;

  /**
   * Private; instances come only from bind, so both view fields are known to be non-null.
   */
  private FragmentSubcatsBinding(@NonNull LinearLayout rootView, @NonNull ImageView banner2,
      @NonNull RecyclerView subcatRecy) {
    this.rootView = rootView;
    this.banner2 = banner2;
    this.subcatRecy = subcatRecy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. addView does when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_subcats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner2;
      // The assignment casts to ImageView, so a different view type under banner2 throws
      // ClassCastException rather than breaking out.
      ImageView banner2 = rootView.findViewById(id);
      if (banner2 == null) {
        break missingId;
      }

      id = R.id.subcat_recy;
      RecyclerView subcatRecy = rootView.findViewById(id);
      if (subcatRecy == null) {
        break missingId;
      }

      return new FragmentSubcatsBinding((LinearLayout) rootView, banner2, subcatRecy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
