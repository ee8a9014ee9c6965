/*
 * Binds the clinic details layout to public final fields. Its LinearLayout root holds three
 * Buttons, three TextViews, an ImageView and a SwipeRefreshLayout. inflate turns
 * R.layout.fragment_clinck_details into a view tree and hands its root to bind. bind looks up the
 * eight children in field order and constructs the binding only when all of them exist. A missing
 * child ends binding with a NullPointerException that names it, so a returned instance never holds
 * null.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentClinckDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clinicDetailsBook;

  @NonNull
  public final Button clinicDetailsCall;

  @NonNull
  public final Button clinicDetailsCall2;

  @NonNull
  public final TextView clinicDetailsCity;

  @NonNull
  public final TextView clinicDetailsDesc;

  @NonNull
  public final ImageView clinicDetailsImage;

  @NonNull
  public final TextView clinicDetailsTitle;

  /**
   * Looked up inside the root like the others; findViewById searches the root and all its
   * descendants, so this view need not be a direct child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshDocDetailsFragment;

  /**
   * Private; bind supplies the arguments in the same order as its lookups.
   */
  private FragmentClinckDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button clinicDetailsBook, @NonNull Button clinicDetailsCall,
      @NonNull Button clinicDetailsCall2, @NonNull TextView clinicDetailsCity,
      @NonNull TextView clinicDetailsDesc, @NonNull ImageView clinicDetailsImage,
      @NonNull TextView clinicDetailsTitle, @NonNull SwipeRefreshLayout swipeRefreshDocDetailsFragment) {
    this.rootView = rootView;
    this.clinicDetailsBook = clinicDetailsBook;
    this.clinicDetailsCall = clinicDetailsCall;
    this.clinicDetailsCall2 = clinicDetailsCall2;
    this.clinicDetailsCity = clinicDetailsCity;
    this.clinicDetailsDesc = clinicDetailsDesc;
    this.clinicDetailsImage = clinicDetailsImage;
    this.clinicDetailsTitle = clinicDetailsTitle;
    this.swipeRefreshDocDetailsFragment = swipeRefreshDocDetailsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so nothing is attached and the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static FragmentClinckDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClinckDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false here; passing parent still lets the inflater give the
    // root layout params that match that parent.
    View root = inflater.inflate(R.layout.fragment_clinck_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent: attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinckDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.clinic_details_book;
      Button clinicDetailsBook = rootView.findViewById(id);
      if (clinicDetailsBook == null) {
        break missingId;
      }

      id = R.id.clinic_details_call;
      Button clinicDetailsCall = rootView.findViewById(id);
      if (clinicDetailsCall == null) {
        break missingId;
      }

      id = R.id.clinic_details_call2;
      Button clinicDetailsCall2 = rootView.findViewById(id);
      if (clinicDetailsCall2 == null) {
        break missingId;
      }

      id = R.id.clinic_details_city;
      TextView clinicDetailsCity = rootView.findViewById(id);
      if (clinicDetailsCity == null) {
        break missingId;
      }

      id = R.id.clinic_details_desc;
      TextView clinicDetailsDesc = rootView.findViewById(id);
      if (clinicDetailsDesc == null) {
        break missingId;
      }

      id = R.id.clinic_details_image;
      ImageView clinicDetailsImage = rootView.findViewById(id);
      if (clinicDetailsImage == null) {
        break missingId;
      }

      id = R.id.clinic_details_title;
      TextView clinicDetailsTitle = rootView.findViewById(id);
      if (clinicDetailsTitle == null) {
        break missingId;
      }

      // Last lookup; reaching it means the seven views above were all found, so a failure now
      // reports swipeRefreshDocDetailsFragment.
      id = R.id.swipeRefreshDocDetailsFragment;
      SwipeRefreshLayout swipeRefreshDocDetailsFragment = rootView.findViewById(id);
      if (swipeRefreshDocDetailsFragment == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout, so only roots from this
      // layout should be passed.
      return new FragmentClinckDetailsBinding((LinearLayout) rootView, clinicDetailsBook,
          clinicDetailsCall, clinicDetailsCall2, clinicDetailsCity, clinicDetailsDesc,
          clinicDetailsImage, clinicDetailsTitle, swipeRefreshDocDetailsFragment);
    }
    // Converts the failing id to its full resource name, such as the
    // package:id/clinic_details_city form when that view is absent, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
