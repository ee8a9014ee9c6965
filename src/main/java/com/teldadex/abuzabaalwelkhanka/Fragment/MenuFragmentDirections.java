/*
 * Builds navigation actions that lead from the menu screen to the about, contact, explain and
 * problems screens. Each static method wraps one action id from R in an ActionOnlyNavDirections,
 * which carries no arguments, ready for a NavController's navigate. The private constructor keeps
 * the class from being instantiated.
 */
package com.teldadex.abuzabaalwelkhanka.Fragment;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.teldadex.abuzabaalwelkhanka.R;

public class MenuFragmentDirections {
  private MenuFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionMenuFragmentToAboutUsFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_aboutUsFragment);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToContactFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_contactFragment);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToExplainFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_explainFragment);
  }

  @NonNull
  public static NavDirections actionMenuFragmentToProblemsFragment() {
    return new ActionOnlyNavDirections(R.id.action_menuFragment_to_problemsFragment);
  }
}
