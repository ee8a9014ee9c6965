/*
 * Binds the activity_signup layout, a LinearLayout root holding four EditText inputs, a Button, a
 * text view, an image and a logo text, to typed final fields. Creation runs through bind, which
 * checks each id in declaration order and throws with the resource name of the first one it cannot
 * find. Its root type differs from the sign-in binding's RelativeLayout, so each binding can cast
 * only its own layout's root. The login_applogo and logotext ids are shared with other layouts,
 * but every lookup is scoped to the given root.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivitySignupBinding implements ViewBinding {
  /**
   * Declared as LinearLayout, matching the cast in bind and the narrowed return type of getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView haveAccount;

  @NonNull
  public final ImageView loginApplogo;

  @NonNull
  public final TextView logotext;

  @NonNull
  public final Button registerBtn;

  /**
   * An EditText like the other three inputs; the binding adds no validation or input type of its
   * own.
   */
  @NonNull
  public final EditText registerEmailNumberInput;

  @NonNull
  public final EditText registerPasswordInput;

  @NonNull
  public final EditText registerPhoneNumberInput;

  @NonNull
  public final EditText registerUsernameInput;

  private ActivitySignupBinding(@NonNull LinearLayout rootView, @NonNull TextView haveAccount,
      @NonNull ImageView loginApplogo, @NonNull TextView logotext, @NonNull Button registerBtn,
      @NonNull EditText registerEmailNumberInput, @NonNull EditText registerPasswordInput,
      @NonNull EditText registerPhoneNumberInput, @NonNull EditText registerUsernameInput) {
    this.rootView = rootView;
    this.haveAccount = haveAccount;
    this.loginApplogo = loginApplogo;
    this.logotext = logotext;
    this.registerBtn = registerBtn;
    this.registerEmailNumberInput = registerEmailNumberInput;
    this.registerPasswordInput = registerPasswordInput;
    this.registerPhoneNumberInput = registerPhoneNumberInput;
    this.registerUsernameInput = registerUsernameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root has no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching to a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // have_account is checked first; a layout lacking it is reported under that name even if
      // later views are also missing.
      id = R.id.have_account;
      TextView haveAccount = rootView.findViewById(id);
      if (haveAccount == null) {
        break missingId;
      }

      // The same id as in the sign-in binding, but findViewById looks only within rootView, so the
      // view of another inflated layout is never returned.
      id = R.id.login_applogo;
      ImageView loginApplogo = rootView.findViewById(id);
      if (loginApplogo == null) {
        break missingId;
      }

      id = R.id.logotext;
      TextView logotext = rootView.findViewById(id);
      if (logotext == null) {
        break missingId;
      }

      id = R.id.register_btn;
      Button registerBtn = rootView.findViewById(id);
      if (registerBtn == null) {
        break missingId;
      }

      // A view with this id that is not an EditText fails the cast on assignment with
      // ClassCastException, not with the missing-view message.
      id = R.id.register_email_number_input;
      EditText registerEmailNumberInput = rootView.findViewById(id);
      if (registerEmailNumberInput == null) {
        break missingId;
      }

      id = R.id.register_password_input;
      EditText registerPasswordInput = rootView.findViewById(id);
      if (registerPasswordInput == null) {
        break missingId;
      }

      id = R.id.register_phone_number_input;
      EditText registerPhoneNumberInput = rootView.findViewById(id);
      if (registerPhoneNumberInput == null) {
        break missingId;
      }

      id = R.id.register_username_input;
      EditText registerUsernameInput = rootView.findViewById(id);
      if (registerUsernameInput == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded, and it needs a LinearLayout root, so
      // passing the sign-in layout's RelativeLayout root would throw.
      return new ActivitySignupBinding((LinearLayout) rootView, haveAccount, loginApplogo, logotext,
          registerBtn, registerEmailNumberInput, registerPasswordInput, registerPhoneNumberInput,
          registerUsernameInput);
    }
    // getResourceName turns the int id back into a name such as
    // com.teldadex.abuzabaalwelkhanka:id/register_btn for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
