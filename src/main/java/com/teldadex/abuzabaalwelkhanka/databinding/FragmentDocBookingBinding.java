/*
 * Binds the doctor booking layout to public final fields. Its RelativeLayout root holds a floating
 * action button, two TextViews, a RecyclerView and two ImageViews. inflate builds the tree from
 * R.layout.fragment_doc_booking and passes its root to bind, which resolves the six children in
 * field order. The object is created only when every child is found; otherwise bind throws a
 * NullPointerException that names the first missing id.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;
import com.rey.material.widget.FloatingActionButton;

public final class FragmentDocBookingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the FloatingActionButton from com.rey.material, so the view in the layout must be of
   * that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addBookFab;

  @NonNull
  public final TextView bookDay;

  @NonNull
  public final RecyclerView bookingRecy;

  @NonNull
  public final TextView emptyBooks;

  @NonNull
  public final ImageView nextDay;

  @NonNull
  public final ImageView preDay;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private FragmentDocBookingBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addBookFab, @NonNull TextView bookDay,
      @NonNull RecyclerView bookingRecy, @NonNull TextView emptyBooks, @NonNull ImageView nextDay,
      @NonNull ImageView preDay) {
    this.rootView = rootView;
    this.addBookFab = addBookFab;
    this.bookDay = bookDay;
    this.bookingRecy = bookingRecy;
    this.emptyBooks = emptyBooks;
    this.nextDay = nextDay;
    this.preDay = preDay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_doc_booking, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocBookingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_book_fab;
      FloatingActionButton addBookFab = rootView.findViewById(id);
      if (addBookFab == null) {
        break missingId;
      }

      id = R.id.book_day;
      TextView bookDay = rootView.findViewById(id);
      if (bookDay == null) {
        break missingId;
      }

      // Shares the ids booking_recy and empty_books with the clinic booking binding; lookups
      // search only rootView's tree, so reusing the ids across layouts causes no clash.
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

      id = R.id.next_day;
      ImageView nextDay = rootView.findViewById(id);
      if (nextDay == null) {
        break missingId;
      }

      // Last lookup; if only pre_day is absent, the five views before it are found and the error
      // names pre_day.
      id = R.id.pre_day;
      ImageView preDay = rootView.findViewById(id);
      if (preDay == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; otherwise it throws ClassCastException.
      return new FragmentDocBookingBinding((RelativeLayout) rootView, addBookFab, bookDay,
          bookingRecy, emptyBooks, nextDay, preDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
