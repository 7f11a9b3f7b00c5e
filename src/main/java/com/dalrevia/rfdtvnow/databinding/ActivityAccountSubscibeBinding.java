/*
 * View binding for activity_account_subscibe: it finds the option container, progress bar, prompt
 * text and title label under a ScrollView root and exposes them as final fields. bind fails at
 * once with the resource name of the first view it cannot find, so a layout that drops or renames
 * one of these IDs breaks at binding time rather than later at use.
 */
package com.dalrevia.rfdtvnow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrevia.rfdtvnow.R;

public final class ActivityAccountSubscibeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout accountSubscribeOptionContainer;

  @NonNull
  public final ProgressBar accountSubscribeProgress;

  @NonNull
  public final TextView accountSubscribePrompt;

  @NonNull
  public final TextView accountTitleLabel;

  private ActivityAccountSubscibeBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout accountSubscribeOptionContainer,
      @NonNull ProgressBar accountSubscribeProgress, @NonNull TextView accountSubscribePrompt,
      @NonNull TextView accountTitleLabel) {
    this.rootView = rootView;
    this.accountSubscribeOptionContainer = accountSubscribeOptionContainer;
    this.accountSubscribeProgress = accountSubscribeProgress;
    this.accountSubscribePrompt = accountSubscribePrompt;
    this.accountTitleLabel = accountTitleLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSubscibeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSubscibeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is added to the parent at most once; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_subscibe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSubscibeBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on the first missing view, skipping the
    // constructor; checks run in field order, so if several views are absent only the first one is
    // reported. Example: with the prompt missing, id holds R.id.accountSubscribePrompt at the
    // break.
    missingId: {
      id = R.id.accountSubscribeOptionContainer;
      LinearLayout accountSubscribeOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeOptionContainer == null) {
        break missingId;
      }

      id = R.id.accountSubscribeProgress;
      ProgressBar accountSubscribeProgress = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribeProgress == null) {
        break missingId;
      }

      id = R.id.accountSubscribePrompt;
      TextView accountSubscribePrompt = ViewBindings.findChildViewById(rootView, id);
      if (accountSubscribePrompt == null) {
        break missingId;
      }

      id = R.id.accountTitleLabel;
      TextView accountTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountTitleLabel == null) {
        break missingId;
      }

      // The root is cast, so a layout whose root is not a ScrollView throws ClassCastException
      // here.
      return new ActivityAccountSubscibeBinding((ScrollView) rootView,
          accountSubscribeOptionContainer, accountSubscribeProgress, accountSubscribePrompt,
          accountTitleLabel);
    }
    // Gives the full resource name, for example "com.dalrevia.rfdtvnow:id/accountSubscribePrompt".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
