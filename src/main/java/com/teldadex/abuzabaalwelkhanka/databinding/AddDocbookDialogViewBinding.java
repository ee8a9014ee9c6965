/*
 * Binds the add_docbook_dialog_view layout, a CardView root, to thirteen typed views: four
 * Buttons, three EditTexts, two CheckBoxes and four TextViews. The inflate overloads build the
 * tree and pass its root to bind. bind checks every id in a fixed order and returns a fully
 * populated binding or throws naming the first missing id. The binding holds references only: it
 * registers no listeners and links no view to another, so any coordination between the buttons,
 * checkboxes and text views happens elsewhere.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class AddDocbookDialogViewBinding implements ViewBinding {
  /**
   * Declared as CardView, matching the cast in bind; getRoot hands back this same instance.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button addNewBook;

  /**
   * Typed as Button, while showBookDate is a separate TextView; the binding does not tie the two
   * together.
   */
  @NonNull
  public final Button addedBookDate;

  @NonNull
  public final EditText addedBookId;

  @NonNull
  public final EditText addedBookName;

  @NonNull
  public final EditText addedBookNum;

  @NonNull
  public final Button addedBookTime;

  @NonNull
  public final Button bookCancel;

  /**
   * checkbox1 and checkbox2 are independent CheckBox references; nothing in the binding makes them
   * mutually exclusive.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final TextView est;

  @NonNull
  public final TextView kt;

  @NonNull
  public final TextView showBookDate;

  @NonNull
  public final TextView showBookTime;

  /**
   * Private, so every instance comes from bind with all thirteen views already confirmed non-null.
   */
  private AddDocbookDialogViewBinding(@NonNull CardView rootView, @NonNull Button addNewBook,
      @NonNull Button addedBookDate, @NonNull EditText addedBookId,
      @NonNull EditText addedBookName, @NonNull EditText addedBookNum,
      @NonNull Button addedBookTime, @NonNull Button bookCancel, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull TextView est, @NonNull TextView kt,
      @NonNull TextView showBookDate, @NonNull TextView showBookTime) {
    this.rootView = rootView;
    this.addNewBook = addNewBook;
    this.addedBookDate = addedBookDate;
    this.addedBookId = addedBookId;
    this.addedBookName = addedBookName;
    this.addedBookNum = addedBookNum;
    this.addedBookTime = addedBookTime;
    this.bookCancel = bookCancel;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.est = est;
    this.kt = kt;
    this.showBookDate = showBookDate;
    this.showBookTime = showBookTime;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDocbookDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the card is returned detached and without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDocbookDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself, which bind needs; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.add_docbook_dialog_view, parent, false);
    if (attachToParent) {
      // The caller's flag is honoured here instead of in the inflater; a true flag requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDocbookDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Searched in declaration order from add_new_book to show_book_time. For example, if
      // checkbox1 is missing, the error names checkbox1, and checkbox2 onward are never looked up.
      id = R.id.add_new_book;
      Button addNewBook = rootView.findViewById(id);
      if (addNewBook == null) {
        break missingId;
      }

      // The assignment casts the found view to Button, so a view of another class under this id
      // throws ClassCastException rather than reaching the missing-view path.
      id = R.id.added_book_date;
      Button addedBookDate = rootView.findViewById(id);
      if (addedBookDate == null) {
        break missingId;
      }

      id = R.id.added_book_id;
      EditText addedBookId = rootView.findViewById(id);
      if (addedBookId == null) {
        break missingId;
      }

      id = R.id.added_book_name;
      EditText addedBookName = rootView.findViewById(id);
      if (addedBookName == null) {
        break missingId;
      }

      id = R.id.added_book_num;
      EditText addedBookNum = rootView.findViewById(id);
      if (addedBookNum == null) {
        break missingId;
      }

      id = R.id.added_book_time;
      Button addedBookTime = rootView.findViewById(id);
      if (addedBookTime == null) {
        break missingId;
      }

      id = R.id.book_cancel;
      Button bookCancel = rootView.findViewById(id);
      if (bookCancel == null) {
        break missingId;
      }

      id = R.id.checkbox1;
      CheckBox checkbox1 = rootView.findViewById(id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox2;
      CheckBox checkbox2 = rootView.findViewById(id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.est;
      TextView est = rootView.findViewById(id);
      if (est == null) {
        break missingId;
      }

      id = R.id.kt;
      TextView kt = rootView.findViewById(id);
      if (kt == null) {
        break missingId;
      }

      id = R.id.show_book_date;
      TextView showBookDate = rootView.findViewById(id);
      if (showBookDate == null) {
        break missingId;
      }

      id = R.id.show_book_time;
      TextView showBookTime = rootView.findViewById(id);
      if (showBookTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; a root that is not a CardView fails this
      // cast.
      return new AddDocbookDialogViewBinding((CardView) rootView, addNewBook, addedBookDate,
          addedBookId, addedBookName, addedBookNum, addedBookTime, bookCancel, checkbox1, checkbox2,
          est, kt, showBookDate, showBookTime);
    }
    // id still holds the last attempted lookup, so the message names the view that was absent, for
    // example com.teldadex.abuzabaalwelkhanka:id/book_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
