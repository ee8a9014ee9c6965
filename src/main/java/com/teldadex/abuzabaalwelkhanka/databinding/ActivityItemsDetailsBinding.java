/*
 * Binds the views of the activity_items_details layout to typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads inflate the layout and hand the new root
 * to bind. bind searches the tree for each required id in a fixed order, then either builds the
 * binding or throws an exception that names the first id it could not find. The root must be a
 * RelativeLayout because bind casts it to that type. Once built, the instance holds plain
 * references and is not updated if views are later removed or replaced.
 */
package com.teldadex.abuzabaalwelkhanka.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.teldadex.abuzabaalwelkhanka.R;

/**
 * Each instance pairs one inflated tree with the seventeen views found in it, and those same View
 * objects stay reachable for as long as the binding is.
 */
public final class ActivityItemsDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionsLin;

  @NonNull
  public final ImageView banner6;

  @NonNull
  public final TextView itemDelete;

  @NonNull
  public final TextView itemDetailsAddress;

  @NonNull
  public final Button itemDetailsCall;

  @NonNull
  public final Button itemDetailsCall2;

  @NonNull
  public final TextView itemDetailsCity;

  @NonNull
  public final TextView itemDetailsData;

  @NonNull
  public final TextView itemDetailsDesc;

  @NonNull
  public final ImageView itemDetailsImage;

  @NonNull
  public final TextView itemDetailsPrice;

  @NonNull
  public final TextView itemDetailsTitle;

  @NonNull
  public final TextView itemEdit;

  @NonNull
  public final FragmentContainerView navHostImagesFragment;

  @NonNull
  public final LinearLayout priceLin;

  @NonNull
  public final TextView priceTx;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshItemsDetailsActivity;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityItemsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionsLin, @NonNull ImageView banner6, @NonNull TextView itemDelete,
      @NonNull TextView itemDetailsAddress, @NonNull Button itemDetailsCall,
      @NonNull Button itemDetailsCall2, @NonNull TextView itemDetailsCity,
      @NonNull TextView itemDetailsData, @NonNull TextView itemDetailsDesc,
      @NonNull ImageView itemDetailsImage, @NonNull TextView itemDetailsPrice,
      @NonNull TextView itemDetailsTitle, @NonNull TextView itemEdit,
      @NonNull FragmentContainerView navHostImagesFragment, @NonNull LinearLayout priceLin,
      @NonNull TextView priceTx, @NonNull SwipeRefreshLayout swipeRefreshItemsDetailsActivity) {
    this.rootView = rootView;
    this.actionsLin = actionsLin;
    this.banner6 = banner6;
    this.itemDelete = itemDelete;
    this.itemDetailsAddress = itemDetailsAddress;
    this.itemDetailsCall = itemDetailsCall;
    this.itemDetailsCall2 = itemDetailsCall2;
    this.itemDetailsCity = itemDetailsCity;
    this.itemDetailsData = itemDetailsData;
    this.itemDetailsDesc = itemDetailsDesc;
    this.itemDetailsImage = itemDetailsImage;
    this.itemDetailsPrice = itemDetailsPrice;
    this.itemDetailsTitle = itemDetailsTitle;
    this.itemEdit = itemEdit;
    this.navHostImagesFragment = navHostImagesFragment;
    this.priceLin = priceLin;
    this.priceTx = priceTx;
    this.swipeRefreshItemsDetailsActivity = swipeRefreshItemsDetailsActivity;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top view of the layout, narrowed from ViewBinding's View to RelativeLayout so
    // callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityItemsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root; with true it would return the parent, and bind would cast
    // and search the wrong view.
    View root = inflater.inflate(R.layout.activity_items_details, parent, false);
    if (attachToParent) {
      // Attaching by hand afterwards keeps root as the inflated view. A true flag with a null
      // parent throws here, so attaching requires a parent.
      parent.addView(root);
    }
    // Lookup and validation both happen in bind, so either inflate path fails in the same way.
    return bind(root);
  }

  @NonNull
  public static ActivityItemsDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is set before each lookup, so on a break it names the view that failed. Lookups run in
    // declaration order and stop at the first miss: if banner6 is absent, item_delete and every
    // later id are never searched.
    missingId: {
      id = R.id.actions_lin;
      // findViewById searches rootView and all its descendants, and the assignment casts the
      // result, so a view of the wrong class raises ClassCastException instead of the missing-view
      // error.
      LinearLayout actionsLin = rootView.findViewById(id);
      if (actionsLin == null) {
        break missingId;
      }

      id = R.id.banner6;
      ImageView banner6 = rootView.findViewById(id);
      if (banner6 == null) {
        break missingId;
      }

      id = R.id.item_delete;
      TextView itemDelete = rootView.findViewById(id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.item_details_address;
      TextView itemDetailsAddress = rootView.findViewById(id);
      if (itemDetailsAddress == null) {
        break missingId;
      }

      id = R.id.item_details_call;
      Button itemDetailsCall = rootView.findViewById(id);
      if (itemDetailsCall == null) {
        break missingId;
      }

      id = R.id.item_details_call2;
      Button itemDetailsCall2 = rootView.findViewById(id);
      if (itemDetailsCall2 == null) {
        break missingId;
      }

      id = R.id.item_details_city;
      TextView itemDetailsCity = rootView.findViewById(id);
      if (itemDetailsCity == null) {
        break missingId;
      }

      id = R.id.item_details_data;
      TextView itemDetailsData = rootView.findViewById(id);
      if (itemDetailsData == null) {
        break missingId;
      }

      id = R.id.item_details_desc;
      TextView itemDetailsDesc = rootView.findViewById(id);
      if (itemDetailsDesc == null) {
        break missingId;
      }

      id = R.id.item_details_image;
      ImageView itemDetailsImage = rootView.findViewById(id);
      if (itemDetailsImage == null) {
        break missingId;
      }

      id = R.id.item_details_price;
      TextView itemDetailsPrice = rootView.findViewById(id);
      if (itemDetailsPrice == null) {
        break missingId;
      }

      id = R.id.item_details_title;
      TextView itemDetailsTitle = rootView.findViewById(id);
      if (itemDetailsTitle == null) {
        break missingId;
      }

      id = R.id.item_edit;
      TextView itemEdit = rootView.findViewById(id);
      if (itemEdit == null) {
        break missingId;
      }

      id = R.id.navHostImagesFragment;
      FragmentContainerView navHostImagesFragment = rootView.findViewById(id);
      if (navHostImagesFragment == null) {
        break missingId;
      }

      id = R.id.price_lin;
      LinearLayout priceLin = rootView.findViewById(id);
      if (priceLin == null) {
        break missingId;
      }

      id = R.id.price_tx;
      TextView priceTx = rootView.findViewById(id);
      if (priceTx == null) {
        break missingId;
      }

      id = R.id.swipeRefreshItemsDetailsActivity;
      SwipeRefreshLayout swipeRefreshItemsDetailsActivity = rootView.findViewById(id);
      if (swipeRefreshItemsDetailsActivity == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast requires the layout root to be
      // a RelativeLayout.
      return new ActivityItemsDetailsBinding((RelativeLayout) rootView, actionsLin, banner6,
          itemDelete, itemDetailsAddress, itemDetailsCall, itemDetailsCall2, itemDetailsCity,
          itemDetailsData, itemDetailsDesc, itemDetailsImage, itemDetailsPrice, itemDetailsTitle,
          itemEdit, navHostImagesFragment, priceLin, priceTx, swipeRefreshItemsDetailsActivity);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.teldadex.abuzabaalwelkhanka:id/actions_lin, which becomes the tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a binding is never returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
