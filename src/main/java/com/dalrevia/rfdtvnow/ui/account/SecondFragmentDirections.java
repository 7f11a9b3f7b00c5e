/*
 * Provides the navigation action from the second fragment back to the first, with no arguments.
 */
package com.dalrevia.rfdtvnow.ui.account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

public class SecondFragmentDirections {
  private SecondFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionSecondFragmentToFirstFragment() {
    // Only the action id is carried; the destination receives an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_SecondFragment_to_FirstFragment);
  }
}
