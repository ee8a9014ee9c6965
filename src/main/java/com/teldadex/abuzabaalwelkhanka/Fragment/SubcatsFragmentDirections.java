/*
 * Static factories for the two navigation actions that leave the subcategory screen, each an
 * ActionOnlyNavDirections that carries only the action id and no arguments; the private
 * constructor blocks instances.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.teldadex.abuzabaalwelkhanka.R;

public class SubcatsFragmentDirections {
  private SubcatsFragmentDirections() {
  }

  public static NavDirections actionSubcatsFragment2ToSubcats2Fragment2() {
    return new ActionOnlyNavDirections(R.id.action_subcatsFragment2_to_subcats2Fragment2);
  }

  public static NavDirections actionSubcatsFragment2ToItemsFragment2() {
    return new ActionOnlyNavDirections(R.id.action_subcatsFragment2_to_itemsFragment2);
  }
}
