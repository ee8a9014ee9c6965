/*
 * Gives typed access to the views of the activity_addsponser layout, whose root is a
 * RelativeLayout. Either inflate overload creates the hierarchy and passes it to bind, which
 * checks that each required id is present and then builds the instance. getRoot returns that same
 * root.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivityAddsponserBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout. Any other root type makes bind throw
   * ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addNewSponseradd;

  /**
   * imagesLin1 and imgesLin2 are containers rather than inputs. Their spellings mirror the ids
   * images_lin1 and imges_lin2 that bind looks up.
   */
  @NonNull
  public final LinearLayout imagesLin1;

  @NonNull
  public final LinearLayout imgesLin2;

  @NonNull
  public final ImageView mainSponImg;

  @NonNull
  public final EditText sponsItemDesc;

  @NonNull
  public final EditText sponsItemPhone1;

  @NonNull
  public final EditText sponsItemPhone2;

  @NonNull
  public final EditText sponsItemTitle;

  private ActivityAddsponserBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addNewSponseradd, @NonNull LinearLayout imagesLin1,
      @NonNull LinearLayout imgesLin2, @NonNull ImageView mainSponImg,
      @NonNull EditText sponsItemDesc, @NonNull EditText sponsItemPhone1,
      @NonNull EditText sponsItemPhone2, @NonNull EditText sponsItemTitle) {
    this.rootView = rootView;
    this.addNewSponseradd = addNewSponseradd;
    this.imagesLin1 = imagesLin1;
    this.imgesLin2 = imgesLin2;
    this.mainSponImg = mainSponImg;
    this.sponsItemDesc = sponsItemDesc;
    this.sponsItemPhone1 = sponsItemPhone1;
    this.sponsItemPhone2 = sponsItemPhone2;
    this.sponsItemTitle = sponsItemTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddsponserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddsponserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When attachToParent is true the root is
    // added with addView instead, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_addsponser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddsponserBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if images_lin1 and
    // spons_item_title were both absent, only images_lin1 would be reported.
    missingId: {
      id = R.id.add_new_sponseradd;
      Button addNewSponseradd = rootView.findViewById(id);
      if (addNewSponseradd == null) {
        break missingId;
      }

      id = R.id.images_lin1;
      LinearLayout imagesLin1 = rootView.findViewById(id);
      if (imagesLin1 == null) {
        break missingId;
      }

      id = R.id.imges_lin2;
      LinearLayout imgesLin2 = rootView.findViewById(id);
      if (imgesLin2 == null) {
        break missingId;
      }

      id = R.id.main_spon_img;
      ImageView mainSponImg = rootView.findViewById(id);
      if (mainSponImg == null) {
        break missingId;
      }

      id = R.id.spons_item_desc;
      EditText sponsItemDesc = rootView.findViewById(id);
      if (sponsItemDesc == null) {
        break missingId;
      }

      id = R.id.spons_item_phone1;
      EditText sponsItemPhone1 = rootView.findViewById(id);
      if (sponsItemPhone1 == null) {
        break missingId;
      }

      id = R.id.spons_item_phone2;
      EditText sponsItemPhone2 = rootView.findViewById(id);
      if (sponsItemPhone2 == null) {
        break missingId;
      }

      id = R.id.spons_item_title;
      EditText sponsItemTitle = rootView.findViewById(id);
      if (sponsItemTitle == null) {
        break missingId;
      }

      return new ActivityAddsponserBinding((RelativeLayout) rootView, addNewSponseradd, imagesLin1,
          imgesLin2, mainSponImg, sponsItemDesc, sponsItemPhone1, sponsItemPhone2, sponsItemTitle);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
