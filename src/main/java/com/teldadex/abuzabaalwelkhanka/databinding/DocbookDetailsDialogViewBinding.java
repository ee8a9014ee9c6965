/*
 * Binds docbook_details_dialog_view, rooted in a CardView, to eleven child views. Six are
 * TextViews for booking date, number, time and type and for booker name and phone. One is an
 * EditText, descDetails, and four are Buttons: bookDelete, editBook, editBookDate and imagesBook.
 * inflate builds the tree from the layout resource, and bind resolves the ids in alphabetical
 * order of resource name. That order decides only which missing id gets reported when bind throws
 * its NullPointerException.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class DocbookDetailsDialogViewBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bookDateDetails;

  @NonNull
  public final Button bookDelete;

  @NonNull
  public final TextView bookNumDetails;

  @NonNull
  public final TextView bookTimeDetails;

  @NonNull
  public final TextView bookTypeDetails;

  @NonNull
  public final TextView bookerNameDetails;

  @NonNull
  public final TextView bookerPhoneDetails;

  /**
   * Typed as EditText, unlike the booking detail TextViews, so callers can read or change its text
   * through the Editable API.
   */
  @NonNull
  public final EditText descDetails;

  @NonNull
  public final Button editBook;

  @NonNull
  public final Button editBookDate;

  @NonNull
  public final Button imagesBook;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private DocbookDetailsDialogViewBinding(@NonNull CardView rootView,
      @NonNull TextView bookDateDetails, @NonNull Button bookDelete,
      @NonNull TextView bookNumDetails, @NonNull TextView bookTimeDetails,
      @NonNull TextView bookTypeDetails, @NonNull TextView bookerNameDetails,
      @NonNull TextView bookerPhoneDetails, @NonNull EditText descDetails,
      @NonNull Button editBook, @NonNull Button editBookDate, @NonNull Button imagesBook) {
    this.rootView = rootView;
    this.bookDateDetails = bookDateDetails;
    this.bookDelete = bookDelete;
    this.bookNumDetails = bookNumDetails;
    this.bookTimeDetails = bookTimeDetails;
    this.bookTypeDetails = bookTypeDetails;
    this.bookerNameDetails = bookerNameDetails;
    this.bookerPhoneDetails = bookerPhoneDetails;
    this.descDetails = descDetails;
    this.editBook = editBook;
    this.editBookDate = editBookDate;
    this.imagesBook = imagesBook;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DocbookDetailsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocbookDetailsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the CardView root itself. When
    // parent is non-null it only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.docbook_details_dialog_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocbookDetailsDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.book_date_details;
      TextView bookDateDetails = rootView.findViewById(id);
      if (bookDateDetails == null) {
        break missingId;
      }

      id = R.id.book_delete;
      Button bookDelete = rootView.findViewById(id);
      if (bookDelete == null) {
        break missingId;
      }

      id = R.id.book_num_details;
      TextView bookNumDetails = rootView.findViewById(id);
      if (bookNumDetails == null) {
        break missingId;
      }

      id = R.id.book_time_details;
      TextView bookTimeDetails = rootView.findViewById(id);
      if (bookTimeDetails == null) {
        break missingId;
      }

      id = R.id.book_type_details;
      TextView bookTypeDetails = rootView.findViewById(id);
      if (bookTypeDetails == null) {
        break missingId;
      }

      id = R.id.booker_name_details;
      TextView bookerNameDetails = rootView.findViewById(id);
      if (bookerNameDetails == null) {
        break missingId;
      }

      id = R.id.booker_phone_details;
      TextView bookerPhoneDetails = rootView.findViewById(id);
      if (bookerPhoneDetails == null) {
        break missingId;
      }

      id = R.id.desc_details;
      EditText descDetails = rootView.findViewById(id);
      if (descDetails == null) {
        break missingId;
      }

      id = R.id.edit_book;
      Button editBook = rootView.findViewById(id);
      if (editBook == null) {
        break missingId;
      }

      id = R.id.edit_book_date;
      Button editBookDate = rootView.findViewById(id);
      if (editBookDate == null) {
        break missingId;
      }

      id = R.id.images_book;
      Button imagesBook = rootView.findViewById(id);
      if (imagesBook == null) {
        break missingId;
      }

      // The root element must be a CardView, or this cast throws ClassCastException.
      return new DocbookDetailsDialogViewBinding((CardView) rootView, bookDateDetails, bookDelete,
          bookNumDetails, bookTimeDetails, bookTypeDetails, bookerNameDetails, bookerPhoneDetails,
          descDetails, editBook, editBookDate, imagesBook);
    }
    // For example, a layout holding every id up to edit_book but lacking edit_book_date produces a
    // message ending in id/edit_book_date. Only that first missing id is reported, even if
    // images_book is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
