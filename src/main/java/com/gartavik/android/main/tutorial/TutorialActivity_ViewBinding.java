/*
 * Binds the tutorial page's views to the activity. Four required `RockyTextView` fields are
 * assigned first, then the tutorial button gets a debouncing listener that calls
 * `onButtonClicked`.
 */
package com.gartavik.android.main.tutorial;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class TutorialActivity_ViewBinding implements Unbinder {
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    // Each lookup requires the view to exist and to be a `RockyTextView`; a missing or mistyped
    // view throws at that point and leaves every later field unassigned.
    target.tutorialTitle = Utils.findRequiredViewAsType(source, R.id.tutorial_title, "field 'tutorialTitle'", RockyTextView.class);
    target.tutorialDescription = Utils.findRequiredViewAsType(source, R.id.tutorial_description, "field 'tutorialDescription'", RockyTextView.class);
    target.tutorialButtonText = Utils.findRequiredViewAsType(source, R.id.tutorial_button_text, "field 'tutorialButtonText'", RockyTextView.class);
    target.tutorialButtonPageCount = Utils.findRequiredViewAsType(source, R.id.tutorial_button_page_count, "field 'tutorialButtonPageCount'", RockyTextView.class);
    View view;
    // The button itself is not stored on the activity; only its click is forwarded, so the
    // activity cannot reach it through a field.
    view = Utils.findRequiredView(source, R.id.tutorial_button, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
