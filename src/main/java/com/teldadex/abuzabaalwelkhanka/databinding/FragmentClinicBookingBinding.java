/*
 * Binds the clinic booking layout: a RelativeLayout root with a RecyclerView, bookingRecy, and a
 * TextView, emptyBooks. inflate builds the tree from R.layout.fragment_clinic_booking and passes
 * its root to bind. bind checks that both views exist before it constructs the object, and
 * otherwise throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentClinicBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookingRecy;

  @NonNull
  public final TextView emptyBooks;

  private FragmentClinicBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView bookingRecy, @NonNull TextView emptyBooks) {
    this.rootView = rootView;
    this.bookingRecy = bookingRecy;
    this.emptyBooks = emptyBooks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClinicBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClinicBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clinic_booking, parent, false);
    if (attachToParent) {
      // Attaches only on request; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClinicBookingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      // Checked before empty_books, so if both are missing the message names booking_recy.
      id = R.id.booking_recy;
      RecyclerView bookingRecy = rootView.findViewById(id);
      if (bookingRecy == null) {
        break missingId;
      }

      id = R.id.empty_books;
      TextView emptyBooks = rootView.findViewById(id);
      if (emptyBooks == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; any other root type makes this cast throw
      // ClassCastException.
      return new FragmentClinicBookingBinding((RelativeLayout) rootView, bookingRecy,
          emptyBooks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
