/*
 * Binds the form in fragment_problems under a ScrollView root: three EditTexts, a Spinner, a send
 * Button and a Google Mobile Ads AdView. The inflate overloads build that tree and pass it to
 * bind. bind resolves the six ids in order and constructs the binding only when all of them exist.
 * This class reads no input and starts no ad request; it only holds the view references.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;
import com.google.android.gms.ads.AdView;

public final class FragmentProblemsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final EditText problemMessage;

  @NonNull
  public final EditText problemName;

  @NonNull
  public final EditText problemPhone;

  @NonNull
  public final Spinner problemSelect;

  @NonNull
  public final Button problemSend;

  private FragmentProblemsBinding(@NonNull ScrollView rootView, @NonNull AdView adView,
      @NonNull EditText problemMessage, @NonNull EditText problemName,
      @NonNull EditText problemPhone, @NonNull Spinner problemSelect,
      @NonNull Button problemSend) {
    this.rootView = rootView;
    this.adView = adView;
    this.problemMessage = problemMessage;
    this.problemName = problemName;
    this.problemPhone = problemPhone;
    this.problemSelect = problemSelect;
    this.problemSend = problemSend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so only the flag below decides attachment. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProblemsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    missingId: {
      // The AdView is the first id checked, so a tree without it is reported as missing adView
      // even if form fields are also absent.
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.problem_message;
      EditText problemMessage = rootView.findViewById(id);
      if (problemMessage == null) {
        break missingId;
      }

      id = R.id.problem_name;
      EditText problemName = rootView.findViewById(id);
      if (problemName == null) {
        break missingId;
      }

      id = R.id.problem_phone;
      EditText problemPhone = rootView.findViewById(id);
      if (problemPhone == null) {
        break missingId;
      }

      id = R.id.problem_select;
      Spinner problemSelect = rootView.findViewById(id);
      if (problemSelect == null) {
        break missingId;
      }

      id = R.id.problem_send;
      Button problemSend = rootView.findViewById(id);
      if (problemSend == null) {
        break missingId;
      }

      return new FragmentProblemsBinding((ScrollView) rootView, adView, problemMessage, problemName,
          problemPhone, problemSelect, problemSend);
    }
    // Here id is the first absent view. getResourceName returns its full resource name, or throws
    // Resources.NotFoundException for an id the resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
