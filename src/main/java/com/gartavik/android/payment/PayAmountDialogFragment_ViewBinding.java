/*
 * Binds the pay amount dialog. It assigns the amount input and info text, then stores two controls
 * and forwards their clicks. The done button calls `onDoneButtonClicked` and the clear control
 * calls `onClearButtonClicked`, both through debouncing listeners.
 */
package com.gartavik.android.payment;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PayAmountDialogFragment_ViewBinding implements Unbinder {
  public PayAmountDialogFragment_ViewBinding(final PayAmountDialogFragment target, View source) {
    target.amountView = Utils.findRequiredViewAsType(source, R.id.pay_amount_edit_text, "field 'amountView'", RockyEditText.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoTextView'", RockyTextView.class);
    View view;
    // Found once, then cast to `RockyButton` for the field; the same view object receives the done
    // click listener.
    view = Utils.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'onDoneButtonClicked'");
    target.doneButton = Utils.castView(view, R.id.done_button, "field 'doneButton'", RockyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneButtonClicked();
      }
    });
    // The clear control is stored as a `RockyImageView`, not a button type; `castView` throws if
    // the layout puts another class under this id.
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'clearButton' and method 'onClearButtonClicked'");
    target.clearButton = Utils.castView(view, R.id.clear_btn, "field 'clearButton'", RockyImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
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
