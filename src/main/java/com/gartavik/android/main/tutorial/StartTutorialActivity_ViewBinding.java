/*
 * Connects the start tutorial screen's two buttons to the activity. The constructor finds each
 * button in `source` and attaches a debouncing click listener that calls `onStartTutorialClicked`
 * or `onSkipTutorialClicked`; no activity fields are set.
 */
package com.gartavik.android.main.tutorial;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class StartTutorialActivity_ViewBinding implements Unbinder {
  public StartTutorialActivity_ViewBinding(final StartTutorialActivity target, View source) {
    View view;
    // If this view is missing from `source`, the lookup throws, and the quoted text names the
    // handler in the error message, so the skip button below is never wired.
    view = Utils.findRequiredView(source, R.id.start_tutorial_button, "method 'onStartTutorialClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartTutorialClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_tutorial_button, "method 'onSkipTutorialClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipTutorialClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
