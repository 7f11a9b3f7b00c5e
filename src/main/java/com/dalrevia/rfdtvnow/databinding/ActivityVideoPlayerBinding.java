/*
 * View binding for activity_video_player: it wraps a ConstraintLayout root and the JWPlayerView
 * found under it, and bind throws with the missing view's resource name when the player view is
 * absent.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jwplayer.pub.view.JWPlayerView;
import com.dalrevia.rfdtvnow.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The JW Player view from the layout, non-null as soon as bind returns.
   */
  @NonNull
  public final JWPlayerView jwplayer;

  private ActivityVideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull JWPlayerView jwplayer) {
    this.rootView = rootView;
    this.jwplayer = jwplayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the parent must be non-null and receives
    // the root through addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.jwplayer;
      JWPlayerView jwplayer = ViewBindings.findChildViewById(rootView, id);
      if (jwplayer == null) {
        break missingId;
      }

      return new ActivityVideoPlayerBinding((ConstraintLayout) rootView, jwplayer);
    }
    // id still holds R.id.jwplayer here, since that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
