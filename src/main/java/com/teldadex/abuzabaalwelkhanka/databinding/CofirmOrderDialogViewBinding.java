/*
 * Binds the cofirm_order_dialog_view layout, a CardView with two Buttons and three EditTexts, to
 * typed final fields. inflate builds the tree, attaches it only on request, and hands the root to
 * bind. bind looks up all five children by ID and returns a binding only if each one exists;
 * otherwise it throws, naming the first missing ID.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class CofirmOrderDialogViewBinding implements ViewBinding {
  /**
   * getRoot returns this field. It is typed CardView, so bind rejects other root types with
   * ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button conBtn;

  @NonNull
  public final Button conCancel;

  /**
   * The three con_user EditTexts are exposed as they are. The binding reads no text from them and
   * keeps no state beyond the view references.
   */
  @NonNull
  public final EditText conUserAddress;

  @NonNull
  public final EditText conUserName;

  @NonNull
  public final EditText conUserPhone;

  private CofirmOrderDialogViewBinding(@NonNull CardView rootView, @NonNull Button conBtn,
      @NonNull Button conCancel, @NonNull EditText conUserAddress, @NonNull EditText conUserName,
      @NonNull EditText conUserPhone) {
    this.rootView = rootView;
    this.conBtn = conBtn;
    this.conCancel = conCancel;
    this.conUserAddress = conUserAddress;
    this.conUserName = conUserName;
    this.conUserPhone = conUserPhone;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CofirmOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller decides where the returned root is
    // placed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CofirmOrderDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.cofirm_order_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CofirmOrderDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The ID con_Btn keeps its mixed case, so it must match the layout's declaration exactly.
      // Lookups stop at the first null result.
      id = R.id.con_Btn;
      Button conBtn = rootView.findViewById(id);
      if (conBtn == null) {
        break missingId;
      }

      id = R.id.con_cancel;
      Button conCancel = rootView.findViewById(id);
      if (conCancel == null) {
        break missingId;
      }

      id = R.id.con_user_address;
      EditText conUserAddress = rootView.findViewById(id);
      if (conUserAddress == null) {
        break missingId;
      }

      id = R.id.con_user_name;
      EditText conUserName = rootView.findViewById(id);
      if (conUserName == null) {
        break missingId;
      }

      id = R.id.con_user_phone;
      EditText conUserPhone = rootView.findViewById(id);
      if (conUserPhone == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast to CardView is the only remaining point of
      // failure.
      return new CofirmOrderDialogViewBinding((CardView) rootView, conBtn, conCancel,
          conUserAddress, conUserName, conUserPhone);
    }
    // Converts the failed int ID to its resource name, for example package:id/con_user_phone if
    // only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
