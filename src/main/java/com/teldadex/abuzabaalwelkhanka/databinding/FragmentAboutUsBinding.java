/*
 * Binds the about-us layout, whose root is a LinearLayout, to typed references so callers need no
 * lookups of their own. inflate builds the view tree from R.layout.fragment_about_us and hands its
 * root to bind. bind looks up ten child views by id and keeps them in public final fields. Callers
 * either inflate a fresh tree or bind a root that is already inflated. Either way every field is
 * non-null afterwards, because bind throws rather than return a partly filled object.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentAboutUsBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot, so callers attach or
   * return it without touching the typed children.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout abuFb;

  @NonNull
  public final LinearLayout abuWts;

  @NonNull
  public final LinearLayout mail;

  @NonNull
  public final CardView mm;

  @NonNull
  public final LinearLayout mmm;

  @NonNull
  public final LinearLayout moFb;

  @NonNull
  public final LinearLayout moLinked;

  @NonNull
  public final LinearLayout moWts;

  @NonNull
  public final LinearLayout softFb;

  @NonNull
  public final LinearLayout softLinked;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentAboutUsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout abuFb,
      @NonNull LinearLayout abuWts, @NonNull LinearLayout mail, @NonNull CardView mm,
      @NonNull LinearLayout mmm, @NonNull LinearLayout moFb, @NonNull LinearLayout moLinked,
      @NonNull LinearLayout moWts, @NonNull LinearLayout softFb, @NonNull LinearLayout softLinked) {
    this.rootView = rootView;
    this.abuFb = abuFb;
    this.abuWts = abuWts;
    this.mail = mail;
    this.mm = mm;
    this.mmm = mmm;
    this.moFb = moFb;
    this.moLinked = moLinked;
    this.moWts = moWts;
    this.softFb = softFb;
    this.softLinked = softLinked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach, so the root gets no layout params from a parent until
   * the caller adds it to one.
   */
  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and passes parent only so the root's layout params are resolved
    // against it; the attaching happens below, so one path serves both cases.
    View root = inflater.inflate(R.layout.fragment_about_us, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutUsBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Lookups run in field order, so when several views are absent the first one in this order is
    // reported; for example, if mail is missing, abuFb and abuWts are found, id ends as R.id.mail
    // and the block is left there.
    missingId: {
      id = R.id.abu_fb;
      LinearLayout abuFb = rootView.findViewById(id);
      if (abuFb == null) {
        break missingId;
      }

      id = R.id.abu_wts;
      LinearLayout abuWts = rootView.findViewById(id);
      if (abuWts == null) {
        break missingId;
      }

      id = R.id.mail;
      LinearLayout mail = rootView.findViewById(id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mm;
      CardView mm = rootView.findViewById(id);
      if (mm == null) {
        break missingId;
      }

      id = R.id.mmm;
      LinearLayout mmm = rootView.findViewById(id);
      if (mmm == null) {
        break missingId;
      }

      id = R.id.mo_fb;
      LinearLayout moFb = rootView.findViewById(id);
      if (moFb == null) {
        break missingId;
      }

      id = R.id.mo_linked;
      LinearLayout moLinked = rootView.findViewById(id);
      if (moLinked == null) {
        break missingId;
      }

      id = R.id.mo_wts;
      LinearLayout moWts = rootView.findViewById(id);
      if (moWts == null) {
        break missingId;
      }

      id = R.id.soft_fb;
      LinearLayout softFb = rootView.findViewById(id);
      if (softFb == null) {
        break missingId;
      }

      id = R.id.soft_linked;
      LinearLayout softLinked = rootView.findViewById(id);
      if (softLinked == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, so bind only suits
      // roots of this layout.
      return new FragmentAboutUsBinding((LinearLayout) rootView, abuFb, abuWts, mail, mm, mmm,
          moFb, moLinked, moWts, softFb, softLinked);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
