/*
 * Binds the activity_signin layout's six views, among them two EditText inputs and a Button, under
 * a RelativeLayout root. The inflate overloads produce the tree and delegate to bind, which finds
 * each id in order and either returns the binding or throws with the first missing id's resource
 * name. The logotext and login_applogo ids also appear in other bindings, but each lookup is
 * limited to the tree passed in, so views from another screen are never picked up.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivitySigninBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final ImageView loginApplogo;

  @NonNull
  public final Button loginBtn;

  /**
   * Held as EditText, so callers get the editable text API directly; the binding itself reads no
   * input.
   */
  @NonNull
  public final EditText loginPasswordInput;

  @NonNull
  public final EditText loginPhoneNumberInput;

  @NonNull
  public final TextView logotext;

  private ActivitySigninBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createAccount, @NonNull ImageView loginApplogo, @NonNull Button loginBtn,
      @NonNull EditText loginPasswordInput, @NonNull EditText loginPhoneNumberInput,
      @NonNull TextView logotext) {
    this.rootView = rootView;
    this.createAccount = createAccount;
    this.loginApplogo = loginApplogo;
    this.loginBtn = loginBtn;
    this.loginPasswordInput = loginPasswordInput;
    this.loginPhoneNumberInput = loginPhoneNumberInput;
    this.logotext = logotext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params while keeping the returned
    // view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow declaration order, create_account first and logotext last; the first null
      // stops the search.
      id = R.id.create_account;
      TextView createAccount = rootView.findViewById(id);
      if (createAccount == null) {
        break missingId;
      }

      id = R.id.login_applogo;
      ImageView loginApplogo = rootView.findViewById(id);
      if (loginApplogo == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_password_input;
      EditText loginPasswordInput = rootView.findViewById(id);
      if (loginPasswordInput == null) {
        break missingId;
      }

      id = R.id.login_phone_number_input;
      EditText loginPhoneNumberInput = rootView.findViewById(id);
      if (loginPhoneNumberInput == null) {
        break missingId;
      }

      // Shares R.id.logotext with the main and sign-up layouts; the search stays inside rootView,
      // so only this layout's view can match.
      id = R.id.logotext;
      TextView logotext = rootView.findViewById(id);
      if (logotext == null) {
        break missingId;
      }

      // Every field is non-null at this point; a non-RelativeLayout root throws ClassCastException
      // here instead.
      return new ActivitySigninBinding((RelativeLayout) rootView, createAccount, loginApplogo,
          loginBtn, loginPasswordInput, loginPhoneNumberInput, logotext);
    }
    // The id still holds the failed lookup, so the message names exactly one view, e.g.
    // com.teldadex.abuzabaalwelkhanka:id/login_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
