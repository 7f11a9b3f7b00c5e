/*
 * Builds the navigation action from the markets screen to the browser screen, carrying one
 * required string argument named url. Callers get an instance from
 * actionMarketFragmentToBrowserFragment and pass it to a NavController, which reads the action ID
 * and the argument Bundle.
 */
package com.dalrevia.rfdtvnow.ui.news;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

import java.util.HashMap;

public class MarketFragmentDirections {
  private MarketFragmentDirections() {
  }

  @NonNull
  public static ActionMarketFragmentToBrowserFragment actionMarketFragmentToBrowserFragment(
      @NonNull String url) {
    return new ActionMarketFragmentToBrowserFragment(url);
  }

  @SuppressWarnings("WeakerAccess")
  public static class ActionMarketFragmentToBrowserFragment implements NavDirections {
    /**
     * Holds arguments by name. Only "url" is ever stored, and both the constructor and setUrl
     * reject null, so the key is always present with a non-null value.
     */
    private final HashMap arguments = new HashMap();

    private ActionMarketFragmentToBrowserFragment(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public ActionMarketFragmentToBrowserFragment setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      // Returns the same instance, so calls can be chained before navigating.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A fresh Bundle is built on every call, so editing the returned Bundle leaves this action
      // unchanged.
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_marketFragment_to_browserFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionMarketFragmentToBrowserFragment that = (ActionMarketFragmentToBrowserFragment) object;
      // Two actions are equal when their URLs match and their action IDs match; the key-presence
      // test mirrors the conditional copy in getArguments.
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: with URL hash h and action ID a, the result is 31 * (31 + h) + a, computed in int
      // arithmetic that wraps on overflow.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMarketFragmentToBrowserFragment(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }
  }
}
