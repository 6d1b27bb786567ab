package com.gartavik.android.payment;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

/**
 * Binds the amount input and info text, and wires done and clear; both clickable views are also
 * kept as fields.
 */
public final class PayAmountDialogFragment_ViewBinding implements Unbinder {
  public PayAmountDialogFragment_ViewBinding(final PayAmountDialogFragment target, View source) {
    target.amountView = RequiredViewFinder.findRequiredViewAsType(source, R.id.pay_amount_edit_text, "field 'amountView'", RockyEditText.class);
    target.infoTextView = RequiredViewFinder.findRequiredViewAsType(source, R.id.info_text, "field 'infoTextView'", RockyTextView.class);
    View view;
    // Each listener ignores clickedView and calls target with no arguments.
    view = RequiredViewFinder.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'onDoneButtonClicked'");
    target.doneButton = RequiredViewFinder.castView(view, R.id.done_button, "field 'doneButton'", RockyButton.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneButtonClicked();
      }
    });
    // clear_btn is stored as a RockyImageView, not a button class, yet still receives the click
    // listener.
    view = RequiredViewFinder.findRequiredView(source, R.id.clear_btn, "field 'clearButton' and method 'onClearButtonClicked'");
    target.clearButton = RequiredViewFinder.castView(view, R.id.clear_btn, "field 'clearButton'", RockyImageView.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClearButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
