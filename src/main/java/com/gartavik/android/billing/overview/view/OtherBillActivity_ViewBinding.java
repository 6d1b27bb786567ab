/*
 * Assigns the phone number, hidden name, balance due, pay amount and info texts of the target
 * activity from the source view. It then sends debounced taps on a pay button and a pay-amount
 * frame to target methods. It binds the same balance_due_amount, pay_amount, info_text,
 * pay_amount_frame and pay_button IDs as the MyBillFragment binding, but into a different target.
 */
package com.gartavik.android.billing.overview.view;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OtherBillActivity_ViewBinding implements Unbinder {
  public OtherBillActivity_ViewBinding(final OtherBillActivity target, View source) {
    target.phoneNumberText = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumberText'", RockyTextView.class);
    // hidden_name is bound as a plain RockyTextView, so the layout may use that class or a
    // subclass of it.
    target.hiddenNameText = Utils.findRequiredViewAsType(source, R.id.hidden_name, "field 'hiddenNameText'", RockyTextView.class);
    target.balanceDueText = Utils.findRequiredViewAsType(source, R.id.balance_due_amount, "field 'balanceDueText'", RockyAmountTextView.class);
    target.payAmountText = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountText'", RockyAmountTextView.class);
    target.payAmountInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'payAmountInfoText'", RockyTextView.class);
    View view;
    // The view local is reused, so each listener is set before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onPayButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayButtonClicked();
      }
    });
    // Taps on the frame around the amount, not only on the amount text, reach onPayAmountClicked.
    view = Utils.findRequiredView(source, R.id.pay_amount_frame, "method 'onPayAmountClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayAmountClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
