/*
 * Holds the RecyclerView bookingRecy and the TextView emptyBooks of the fragment_main_booking
 * layout under its RelativeLayout root. The binding is built either by inflating that layout or by
 * calling bind on an existing tree. Both routes pass through the same two id checks before the
 * private constructor stores the references.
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

public final class FragmentMainBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView bookingRecy;

  @NonNull
  public final TextView emptyBooks;

  private FragmentMainBookingBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMainBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added to parent only when asked. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_main_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBookingBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    missingId: {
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

      // Reached only when both lookups succeed. The cast requires the root passed in to be a
      // RelativeLayout.
      return new FragmentMainBookingBinding((RelativeLayout) rootView, bookingRecy, emptyBooks);
    }
    // Example: a tree containing booking_recy but not empty_books leaves id at R.id.empty_books,
    // so the exception message ends in <package>:id/empty_books.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
