/*
 * Binds the add-item screen's layout to typed view references so callers can read and set its
 * inputs without repeated id lookups. Callers get an instance from either inflate overload, or by
 * passing an already inflated root to bind. Both paths end in bind, which looks up every required
 * view and hands them to the private constructor. The result holds final references plus the root,
 * which getRoot returns to whoever displays it.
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
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class ActivityAddItemBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed only through getRoot. bind casts it
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addNewItem;

  @NonNull
  public final CheckBox addShopCheckbox;

  /**
   * Holds the nested binding for the included pay-button layout rather than a plain view, so that
   * layout's views are reached through this field.
   */
  @NonNull
  public final BuyWithGooglepayButtonBinding googlePayButton;

  @NonNull
  public final EditText itemAddress;

  @NonNull
  public final Spinner itemCategorySpiner;

  @NonNull
  public final Spinner itemCitySpiner;

  @NonNull
  public final EditText itemDesc;

  @NonNull
  public final EditText itemPhone1;

  @NonNull
  public final EditText itemPhone2;

  @NonNull
  public final EditText itemPrice;

  @NonNull
  public final Spinner itemSubCategory2Spiner;

  @NonNull
  public final Spinner itemSubCategorySpiner;

  @NonNull
  public final EditText itemTitle;

  @NonNull
  public final ImageView selectItemImage;

  /**
   * Only bind calls this constructor, so every argument has already passed its null check.
   */
  private ActivityAddItemBinding(@NonNull LinearLayout rootView, @NonNull Button addNewItem,
      @NonNull CheckBox addShopCheckbox, @NonNull BuyWithGooglepayButtonBinding googlePayButton,
      @NonNull EditText itemAddress, @NonNull Spinner itemCategorySpiner,
      @NonNull Spinner itemCitySpiner, @NonNull EditText itemDesc, @NonNull EditText itemPhone1,
      @NonNull EditText itemPhone2, @NonNull EditText itemPrice,
      @NonNull Spinner itemSubCategory2Spiner, @NonNull Spinner itemSubCategorySpiner,
      @NonNull EditText itemTitle, @NonNull ImageView selectItemImage) {
    this.rootView = rootView;
    this.addNewItem = addNewItem;
    this.addShopCheckbox = addShopCheckbox;
    this.googlePayButton = googlePayButton;
    this.itemAddress = itemAddress;
    this.itemCategorySpiner = itemCategorySpiner;
    this.itemCitySpiner = itemCitySpiner;
    this.itemDesc = itemDesc;
    this.itemPhone1 = itemPhone1;
    this.itemPhone2 = itemPhone2;
    this.itemPrice = itemPrice;
    this.itemSubCategory2Spiner = itemSubCategory2Spiner;
    this.itemSubCategorySpiner = itemSubCategorySpiner;
    this.itemTitle = itemTitle;
    this.selectItemImage = selectItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container. Use the
   * three-argument form when the root will be placed in a known ViewGroup.
   */
  @NonNull
  public static ActivityAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching happens separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the view that was not found.
    int id;
    // Each lookup sets id first and breaks out on the first null, so only the earliest missing
    // view in this sequence is reported. The views after it are never looked up.
    missingId: {
      id = R.id.add_new_item;
      Button addNewItem = rootView.findViewById(id);
      if (addNewItem == null) {
        break missingId;
      }

      id = R.id.add_shop_checkbox;
      CheckBox addShopCheckbox = rootView.findViewById(id);
      if (addShopCheckbox == null) {
        break missingId;
      }

      id = R.id.googlePayButton;
      // Looked up as a plain View because it is the root of an included layout; its children are
      // then resolved by that layout's own binding.
      View googlePayButton = rootView.findViewById(id);
      if (googlePayButton == null) {
        break missingId;
      }
      BuyWithGooglepayButtonBinding binding_googlePayButton = BuyWithGooglepayButtonBinding.bind(googlePayButton);

      id = R.id.item_address;
      EditText itemAddress = rootView.findViewById(id);
      if (itemAddress == null) {
        break missingId;
      }

      id = R.id.item_category_spiner;
      Spinner itemCategorySpiner = rootView.findViewById(id);
      if (itemCategorySpiner == null) {
        break missingId;
      }

      id = R.id.item_city_spiner;
      Spinner itemCitySpiner = rootView.findViewById(id);
      if (itemCitySpiner == null) {
        break missingId;
      }

      id = R.id.item_desc;
      EditText itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_phone1;
      EditText itemPhone1 = rootView.findViewById(id);
      if (itemPhone1 == null) {
        break missingId;
      }

      id = R.id.item_phone2;
      EditText itemPhone2 = rootView.findViewById(id);
      if (itemPhone2 == null) {
        break missingId;
      }

      id = R.id.item_price;
      EditText itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.item_sub_category2_spiner;
      Spinner itemSubCategory2Spiner = rootView.findViewById(id);
      if (itemSubCategory2Spiner == null) {
        break missingId;
      }

      id = R.id.item_sub_category_spiner;
      Spinner itemSubCategorySpiner = rootView.findViewById(id);
      if (itemSubCategorySpiner == null) {
        break missingId;
      }

      id = R.id.item_title;
      EditText itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.select_item_image;
      ImageView selectItemImage = rootView.findViewById(id);
      if (selectItemImage == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new ActivityAddItemBinding((LinearLayout) rootView, addNewItem, addShopCheckbox,
          binding_googlePayButton, itemAddress, itemCategorySpiner, itemCitySpiner, itemDesc,
          itemPhone1, itemPhone2, itemPrice, itemSubCategory2Spiner, itemSubCategorySpiner,
          itemTitle, selectItemImage);
    }
    // Example: if item_address is absent, id still equals R.id.item_address, getResourceName gives
    // its package:id/item_address form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
