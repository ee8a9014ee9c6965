/*
 * Binds the details_dialog_view layout, rooted in a CardView, to eleven typed child views: an
 * ImageView backDetails, a TextView changeImgBtn, Buttons changePassBtn, editBtn and saveEditBtn,
 * four EditText fields for name, address, city and bio, a LinearLayout lin1 and a CircleImageView
 * proImg. inflate creates the tree, and bind resolves each id in a fixed order and passes the
 * results to the private constructor. If any lookup returns null, bind throws NullPointerException
 * naming that id, so no field is ever null. The class sets no listeners and reads no text.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DetailsDialogViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView backDetails;

  /**
   * Declared as a TextView, not a Button, so this field gives callers only TextView methods.
   */
  @NonNull
  public final TextView changeImgBtn;

  @NonNull
  public final Button changePassBtn;

  @NonNull
  public final Button editBtn;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etBio;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etName;

  /**
   * lin1 is checked like every other view, so a layout change that drops or renames this container
   * makes bind throw even if no caller reads the field.
   */
  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final CircleImageView proImg;

  @NonNull
  public final Button saveEditBtn;

  private DetailsDialogViewBinding(@NonNull CardView rootView, @NonNull ImageView backDetails,
      @NonNull TextView changeImgBtn, @NonNull Button changePassBtn, @NonNull Button editBtn,
      @NonNull EditText etAddress, @NonNull EditText etBio, @NonNull EditText etCity,
      @NonNull EditText etName, @NonNull LinearLayout lin1, @NonNull CircleImageView proImg,
      @NonNull Button saveEditBtn) {
    this.rootView = rootView;
    this.backDetails = backDetails;
    this.changeImgBtn = changeImgBtn;
    this.changePassBtn = changePassBtn;
    this.editBtn = editBtn;
    this.etAddress = etAddress;
    this.etBio = etBio;
    this.etCity = etCity;
    this.etName = etName;
    this.lin1 = lin1;
    this.proImg = proImg;
    this.saveEditBtn = saveEditBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the return value is the CardView root that bind casts. A
    // non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.details_dialog_view, parent, false);
    // attachToParent true with a null parent fails at this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_details;
      ImageView backDetails = rootView.findViewById(id);
      if (backDetails == null) {
        break missingId;
      }

      id = R.id.change_img_btn;
      TextView changeImgBtn = rootView.findViewById(id);
      if (changeImgBtn == null) {
        break missingId;
      }

      id = R.id.change_pass_btn;
      Button changePassBtn = rootView.findViewById(id);
      if (changePassBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      Button editBtn = rootView.findViewById(id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_bio;
      EditText etBio = rootView.findViewById(id);
      if (etBio == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = rootView.findViewById(id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.pro_img;
      CircleImageView proImg = rootView.findViewById(id);
      if (proImg == null) {
        break missingId;
      }

      id = R.id.save_edit_btn;
      Button saveEditBtn = rootView.findViewById(id);
      if (saveEditBtn == null) {
        break missingId;
      }

      // The root element must be a CardView; any other root type throws ClassCastException here.
      return new DetailsDialogViewBinding((CardView) rootView, backDetails, changeImgBtn,
          changePassBtn, editBtn, etAddress, etBio, etCity, etName, lin1, proImg, saveEditBtn);
    }
    // For example, a layout lacking et_city but holding every earlier id leaves id as
    // R.id.et_city. The message then ends in id/et_city, and et_name and the later ids are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
