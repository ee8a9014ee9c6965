/*
 * Binds the fragment_item_details layout, whose root is a LinearLayout, to nine typed fields:
 * seven TextViews for date, description, two phones, price and title, plus one ImageView. It also
 * exposes two LinearLayout fields, itemPhone2Group and itemPriceGroup, beside the text views with
 * matching names. The inflate overloads build the tree and pass it to bind. bind checks each child
 * id in the order written and creates the binding only if all nine are found.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

public final class FragmentItemDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDateDetails;

  @NonNull
  public final TextView itemDescDetails;

  @NonNull
  public final ImageView itemImageDetails;

  @NonNull
  public final TextView itemPhone1Details;

  @NonNull
  public final TextView itemPhone2Details;

  @NonNull
  public final LinearLayout itemPhone2Group;

  @NonNull
  public final TextView itemPriceDetails;

  @NonNull
  public final LinearLayout itemPriceGroup;

  @NonNull
  public final TextView itemTitleDetails;

  private FragmentItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemDateDetails, @NonNull TextView itemDescDetails,
      @NonNull ImageView itemImageDetails, @NonNull TextView itemPhone1Details,
      @NonNull TextView itemPhone2Details, @NonNull LinearLayout itemPhone2Group,
      @NonNull TextView itemPriceDetails, @NonNull LinearLayout itemPriceGroup,
      @NonNull TextView itemTitleDetails) {
    this.rootView = rootView;
    this.itemDateDetails = itemDateDetails;
    this.itemDescDetails = itemDescDetails;
    this.itemImageDetails = itemImageDetails;
    this.itemPhone1Details = itemPhone1Details;
    this.itemPhone2Details = itemPhone2Details;
    this.itemPhone2Group = itemPhone2Group;
    this.itemPriceDetails = itemPriceDetails;
    this.itemPriceGroup = itemPriceGroup;
    this.itemTitleDetails = itemTitleDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container. Use the
    // three-argument overload when the final container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding, not the inflater, decides whether to add the root.
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailsBinding bind(@NonNull View rootView) {
    // Look up each required view; leave the block at the first one missing.
    int id;
    // Declaring id outside the labeled block keeps the last id tried in scope after a break, so
    // the error below can name exactly that view.
    missingId: {
      id = R.id.item_date_details;
      TextView itemDateDetails = rootView.findViewById(id);
      if (itemDateDetails == null) {
        break missingId;
      }

      id = R.id.item_desc_details;
      TextView itemDescDetails = rootView.findViewById(id);
      if (itemDescDetails == null) {
        break missingId;
      }

      id = R.id.item_image_details;
      ImageView itemImageDetails = rootView.findViewById(id);
      if (itemImageDetails == null) {
        break missingId;
      }

      id = R.id.item_phone1_details;
      TextView itemPhone1Details = rootView.findViewById(id);
      if (itemPhone1Details == null) {
        break missingId;
      }

      id = R.id.item_phone2_details;
      TextView itemPhone2Details = rootView.findViewById(id);
      if (itemPhone2Details == null) {
        break missingId;
      }

      id = R.id.item_phone2_group;
      LinearLayout itemPhone2Group = rootView.findViewById(id);
      if (itemPhone2Group == null) {
        break missingId;
      }

      id = R.id.item_price_details;
      TextView itemPriceDetails = rootView.findViewById(id);
      if (itemPriceDetails == null) {
        break missingId;
      }

      id = R.id.item_price_group;
      LinearLayout itemPriceGroup = rootView.findViewById(id);
      if (itemPriceGroup == null) {
        break missingId;
      }

      id = R.id.item_title_details;
      TextView itemTitleDetails = rootView.findViewById(id);
      if (itemTitleDetails == null) {
        break missingId;
      }

      return new FragmentItemDetailsBinding((LinearLayout) rootView, itemDateDetails,
          itemDescDetails, itemImageDetails, itemPhone1Details, itemPhone2Details, itemPhone2Group,
          itemPriceDetails, itemPriceGroup, itemTitleDetails);
    }
    // Example: if the tree has every view except item_price_group, id still equals
    // R.id.item_price_group here and the message reads Missing required view with ID:
    // <package>:id/item_price_group. An id unknown to the resources would instead make
    // getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
