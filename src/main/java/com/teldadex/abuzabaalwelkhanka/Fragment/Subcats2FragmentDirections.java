/*
 * Holds one static factory that returns the subcategory-to-items navigation action as
 * ActionOnlyNavDirections with no arguments; the private constructor blocks instances.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.teldadex.abuzabaalwelkhanka.R;

public class Subcats2FragmentDirections {
  private Subcats2FragmentDirections() {
  }

  public static NavDirections actionSubcats2Fragment2ToItemsFragment2() {
    return new ActionOnlyNavDirections(R.id.action_subcats2Fragment2_to_itemsFragment2);
  }
}
