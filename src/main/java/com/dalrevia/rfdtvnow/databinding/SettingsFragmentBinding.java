/*
 * Binds the settings_fragment layout, a FrameLayout root holding a RecyclerView, to a typed field.
 * Both inflate overloads build the tree and pass its root to bind. bind requires the settings list
 * and throws with its resource name if it is absent.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class SettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView settingsListView;

  private SettingsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView settingsListView) {
    this.rootView = rootView;
    this.settingsListView = settingsListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params; the caller is expected to attach getRoot
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only. Attaching is left to the addView below, so the root
    // is added at most once.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break can only mean settingsListView was not found.
    missingId: {
      id = R.id.settingsListView;
      RecyclerView settingsListView = ViewBindings.findChildViewById(rootView, id);
      if (settingsListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new SettingsFragmentBinding((FrameLayout) rootView, settingsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
