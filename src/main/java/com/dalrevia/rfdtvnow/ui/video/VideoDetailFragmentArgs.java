/*
 * Holds the single required int argument, showId, for the video detail screen and converts it to
 * and from a Bundle. fromBundle reads the argument and throws when it is missing, and toBundle
 * writes it back under the same key. Builder lets a caller start from an id or from an existing
 * instance and change it before building. equals, hashCode and toString use only showId.
 */
package com.dalrevia.rfdtvnow.ui.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class VideoDetailFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name. It only ever holds "showId", as an Integer.
   */
  private final HashMap arguments = new HashMap();

  private VideoDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private VideoDetailFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's entries, so later changes to the builder do not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static VideoDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    VideoDetailFragmentArgs __result = new VideoDetailFragmentArgs();
    bundle.setClassLoader(VideoDetailFragmentArgs.class.getClassLoader());
    // A missing key is an error rather than a default. Arguments without showId make this throw
    // IllegalArgumentException.
    if (bundle.containsKey("showId")) {
      int showId;
      // Bundle.getInt returns 0 if the key holds a value that is not an int.
      showId = bundle.getInt("showId");
      __result.arguments.put("showId", showId);
    } else {
      throw new IllegalArgumentException("Required argument \"showId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getShowId() {
    return (int) arguments.get("showId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showId")) {
      int showId = (int) arguments.get("showId");
      __result.putInt("showId", showId);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    VideoDetailFragmentArgs that = (VideoDetailFragmentArgs) object;
    if (arguments.containsKey("showId") != that.arguments.containsKey("showId")) {
      return false;
    }
    if (getShowId() != that.getShowId()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, showId 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getShowId();
    return result;
  }

  @Override
  public String toString() {
    return "VideoDetailFragmentArgs{"
        + "showId=" + getShowId()
        + "}";
  }

  public static class Builder {
    /**
     * This map is separate from any built instance, and build copies from it.
     */
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull VideoDetailFragmentArgs original) {
      // Copies every entry of the given args, so the builder starts with the same showId.
      this.arguments.putAll(original.arguments);
    }

    public Builder(int showId) {
      this.arguments.put("showId", showId);
    }

    @NonNull
    public VideoDetailFragmentArgs build() {
      VideoDetailFragmentArgs result = new VideoDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowId(int showId) {
      this.arguments.put("showId", showId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getShowId() {
      return (int) arguments.get("showId");
    }
  }
}
