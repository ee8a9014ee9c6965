/*
 * Gives typed access to the change_pass_dialog_view layout: a CardView root with an ImageView,
 * three EditTexts, a LinearLayout container and a Button. The inflate overloads produce the tree
 * and defer to bind. bind verifies all six children by ID in a fixed order before calling the
 * private constructor. A missing child stops binding with a NullPointerException that names the
 * first absent ID.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ChangePassDialogViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. It is a CardView because bind casts the
   * incoming View to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backChangePass;

  @NonNull
  public final EditText etConfirmPass;

  @NonNull
  public final EditText etNewPass;

  @NonNull
  public final EditText etOldPass;

  /**
   * A container view from the layout, bound like the other children and required to be present.
   */
  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final Button savePasswordBtn;

  private ChangePassDialogViewBinding(@NonNull CardView rootView,
      @NonNull ImageView backChangePass, @NonNull EditText etConfirmPass,
      @NonNull EditText etNewPass, @NonNull EditText etOldPass, @NonNull LinearLayout lin1,
      @NonNull Button savePasswordBtn) {
    this.rootView = rootView;
    this.backChangePass = backChangePass;
    this.etConfirmPass = etConfirmPass;
    this.etNewPass = etNewPass;
    this.etOldPass = etOldPass;
    this.lin1 = lin1;
    this.savePasswordBtn = savePasswordBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePassDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false. The returned root is unattached, so the
    // caller adds it to a window or dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePassDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can be resolved, and attachment is
    // left to the check below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.change_pass_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePassDialogViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      // The ID of each view is written to id before its lookup, so the throw after the block
      // always reports the ID that actually failed.
      id = R.id.back_change_pass;
      ImageView backChangePass = rootView.findViewById(id);
      if (backChangePass == null) {
        break missingId;
      }

      id = R.id.et_confirm_pass;
      EditText etConfirmPass = rootView.findViewById(id);
      if (etConfirmPass == null) {
        break missingId;
      }

      id = R.id.et_new_pass;
      EditText etNewPass = rootView.findViewById(id);
      if (etNewPass == null) {
        break missingId;
      }

      id = R.id.et_old_pass;
      EditText etOldPass = rootView.findViewById(id);
      if (etOldPass == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so a view with ID lin1 found anywhere under the
      // root satisfies this check, not only a direct child.
      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.save_password_btn;
      Button savePasswordBtn = rootView.findViewById(id);
      if (savePasswordBtn == null) {
        break missingId;
      }

      // All six views were found; the CardView cast is the last check and throws
      // ClassCastException for any other root type.
      return new ChangePassDialogViewBinding((CardView) rootView, backChangePass, etConfirmPass,
          etNewPass, etOldPass, lin1, savePasswordBtn);
    }
    // The message uses the resource entry name rather than the raw int, for example
    // package:id/et_new_pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
