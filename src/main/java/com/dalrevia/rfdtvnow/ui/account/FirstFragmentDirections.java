/*
 * Provides the navigation action from the first fragment to the second, which carries no
 * arguments.
 */
package com.dalrevia.rfdtvnow.ui.account;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

public class FirstFragmentDirections {
  private FirstFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionFirstFragmentToSecondFragment() {
    // Only the action id is carried; the destination receives an empty argument Bundle.
    return new ActionOnlyNavDirections(R.id.action_FirstFragment_to_SecondFragment);
  }
}
