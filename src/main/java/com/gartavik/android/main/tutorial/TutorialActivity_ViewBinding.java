package com.gartavik.android.main.tutorial;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

/**
 * Stores four text views on target, then wires the tutorial button to onButtonClicked; the button
 * itself is not kept as a field.
 */
public final class TutorialActivity_ViewBinding implements Unbinder {
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    target.tutorialTitle = RequiredViewFinder.findRequiredViewAsType(source, R.id.tutorial_title, "field 'tutorialTitle'", RockyTextView.class);
    target.tutorialDescription = RequiredViewFinder.findRequiredViewAsType(source, R.id.tutorial_description, "field 'tutorialDescription'", RockyTextView.class);
    target.tutorialButtonText = RequiredViewFinder.findRequiredViewAsType(source, R.id.tutorial_button_text, "field 'tutorialButtonText'", RockyTextView.class);
    target.tutorialButtonPageCount = RequiredViewFinder.findRequiredViewAsType(source, R.id.tutorial_button_page_count, "field 'tutorialButtonPageCount'", RockyTextView.class);
    View view;
    view = RequiredViewFinder.findRequiredView(source, R.id.tutorial_button, "method 'onButtonClicked'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onButtonClicked();
      }
    });
  }

  /**
   * Empty: the fields and listener set in the constructor stay in place.
   */
  @Override
  public void unbind() {
  }
}
