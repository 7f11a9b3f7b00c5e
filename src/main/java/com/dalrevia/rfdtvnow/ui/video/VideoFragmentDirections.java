package com.dalrevia.rfdtvnow.ui.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.dalrevia.rfdtvnow.R;

/**
 * Navigation actions from the shows screen. The detail action carries the show id under the
 * argument key "showId", which VideoDetailFragmentArgs reads.
 */
public class VideoFragmentDirections {
  private VideoFragmentDirections() {
  }

  @NonNull
  public static ActionNavigationVideosToVideoDetailFragment actionNavigationVideosToVideoDetailFragment(
      int showId) {
    return new ActionNavigationVideosToVideoDetailFragment(showId);
  }

  public static class ActionNavigationVideosToVideoDetailFragment implements NavDirections {
    private final int showId;

    private ActionNavigationVideosToVideoDetailFragment(int showId) {
      this.showId = showId;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      __result.putInt("showId", showId);
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_navigation_videos_to_videoDetailFragment;
    }
  }
}
