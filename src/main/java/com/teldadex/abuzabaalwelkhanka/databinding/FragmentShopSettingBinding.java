/*
 * Binds the fragment_shop_setting layout to typed references for ten required views: five
 * EditTexts, a CheckBox, a Button, an ImageView, a TextView and a LinearLayout. Both inflate
 * methods inflate the layout and pass its root to bind. bind looks each view up by ID under that
 * root and builds the binding only if all are present. The fields are final and filled once, so a
 * binding stays tied to the tree it was built from, and a new tree needs a new inflate or bind.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentShopSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changeShopImageBtn;

  @NonNull
  public final EditText editShopAddress;

  @NonNull
  public final Button editShopBtn;

  @NonNull
  public final CheckBox editShopCheckbox;

  @NonNull
  public final EditText editShopDesc;

  @NonNull
  public final ImageView editShopImage;

  @NonNull
  public final EditText editShopPhone1;

  @NonNull
  public final EditText editShopPhone2;

  @NonNull
  public final EditText editShopTitle;

  @NonNull
  public final LinearLayout sellView;

  /**
   * Only bind calls this, after confirming every view exists.
   */
  private FragmentShopSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView changeShopImageBtn, @NonNull EditText editShopAddress,
      @NonNull Button editShopBtn, @NonNull CheckBox editShopCheckbox,
      @NonNull EditText editShopDesc, @NonNull ImageView editShopImage,
      @NonNull EditText editShopPhone1, @NonNull EditText editShopPhone2,
      @NonNull EditText editShopTitle, @NonNull LinearLayout sellView) {
    this.rootView = rootView;
    this.changeShopImageBtn = changeShopImageBtn;
    this.editShopAddress = editShopAddress;
    this.editShopBtn = editShopBtn;
    this.editShopCheckbox = editShopCheckbox;
    this.editShopDesc = editShopDesc;
    this.editShopImage = editShopImage;
    this.editShopPhone1 = editShopPhone1;
    this.editShopPhone2 = editShopPhone2;
    this.editShopTitle = editShopTitle;
    this.sellView = sellView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call. When attaching is asked for, addView below does
    // it, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_shop_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check sets id first. If edit_shop_btn is missing, for example, id holds
    // R.id.edit_shop_btn when control leaves the block, and the views after it are never searched.
    missingId: {
      id = R.id.change_shop_image_btn;
      TextView changeShopImageBtn = rootView.findViewById(id);
      if (changeShopImageBtn == null) {
        break missingId;
      }

      id = R.id.edit_shop_address;
      // The assignment casts the found view to EditText. A view of an unrelated type under this ID
      // throws ClassCastException instead of reaching the null check.
      EditText editShopAddress = rootView.findViewById(id);
      if (editShopAddress == null) {
        break missingId;
      }

      id = R.id.edit_shop_btn;
      Button editShopBtn = rootView.findViewById(id);
      if (editShopBtn == null) {
        break missingId;
      }

      id = R.id.edit_shop_checkbox;
      CheckBox editShopCheckbox = rootView.findViewById(id);
      if (editShopCheckbox == null) {
        break missingId;
      }

      id = R.id.edit_shop_desc;
      EditText editShopDesc = rootView.findViewById(id);
      if (editShopDesc == null) {
        break missingId;
      }

      id = R.id.edit_shop_image;
      ImageView editShopImage = rootView.findViewById(id);
      if (editShopImage == null) {
        break missingId;
      }

      id = R.id.edit_shop_phone1;
      EditText editShopPhone1 = rootView.findViewById(id);
      if (editShopPhone1 == null) {
        break missingId;
      }

      id = R.id.edit_shop_phone2;
      EditText editShopPhone2 = rootView.findViewById(id);
      if (editShopPhone2 == null) {
        break missingId;
      }

      id = R.id.edit_shop_title;
      EditText editShopTitle = rootView.findViewById(id);
      if (editShopTitle == null) {
        break missingId;
      }

      id = R.id.sell_view;
      LinearLayout sellView = rootView.findViewById(id);
      if (sellView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new FragmentShopSettingBinding((RelativeLayout) rootView, changeShopImageBtn,
          editShopAddress, editShopBtn, editShopCheckbox, editShopDesc, editShopImage,
          editShopPhone1, editShopPhone2, editShopTitle, sellView);
    }
    // The exception message carries the resource name of the first missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
