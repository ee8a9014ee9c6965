/*
 * Binds the fragment_subcats2 layout, whose root is a LinearLayout, to references for its
 * ImageView banner3 and RecyclerView subcat2_recy. Inflation goes through bind, which finds both
 * by ID and builds the object only when neither is missing.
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

public final class FragmentSubcats2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView banner3;

  @NonNull
  public final RecyclerView subcat2Recy;

  private FragmentSubcats2Binding(@NonNull LinearLayout rootView, @NonNull ImageView banner3,
      @NonNull RecyclerView subcat2Recy) {
    this.rootView = rootView;
    this.banner3 = banner3;
    this.subcat2Recy = subcat2Recy;
  }

  /**
   * getRoot is typed LinearLayout here because this layout's root is a LinearLayout rather than a
   * RelativeLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcats2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubcats2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so parent must be
    // non-null when it is true.
    View root = inflater.inflate(R.layout.fragment_subcats2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcats2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // banner3 is checked before subcat2_recy, so if both are absent the exception names banner3.
    missingId: {
      id = R.id.banner3;
      ImageView banner3 = rootView.findViewById(id);
      if (banner3 == null) {
        break missingId;
      }

      id = R.id.subcat2_recy;
      RecyclerView subcat2Recy = rootView.findViewById(id);
      if (subcat2Recy == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new FragmentSubcats2Binding((LinearLayout) rootView, banner3, subcat2Recy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
