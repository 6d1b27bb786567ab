package com.gartavik.android.billing.overview.view;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.b_2;
import z1.c_2;

public final class MyBillFragment_ViewBinding implements Unbinder {
  public MyBillFragment_ViewBinding(final MyBillFragment target, View source) {
    target.rootView = c_2.e(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.balanceDueText = c_2.e(source, R.id.balance_due_amount, "field 'balanceDueText'", RockyAmountTextView.class);
    target.overPayText = c_2.e(source, R.id.over_pay_amount, "field 'overPayText'", RockyTextView.class);
    target.recurringSection = c_2.e(source, R.id.recurring_section, "field 'recurringSection'", RelativeLayout.class);
    target.recurringText = c_2.e(source, R.id.recurring_text, "field 'recurringText'", RockyTextView.class);
    target.cancelRecurringPaymentButton = c_2.e(source, R.id.cancel_recurring_text, "field 'cancelRecurringPaymentButton'", RockyTextView.class);
    target.invoiceRecyclerView = c_2.e(source, R.id.invoice_recycler_view, "field 'invoiceRecyclerView'", RecyclerView.class);
    target.scrollSection = c_2.e(source, R.id.scroll_section, "field 'scrollSection'", NestedScrollView.class);
    target.payAmountText = c_2.e(source, R.id.pay_amount, "field 'payAmountText'", RockyAmountTextView.class);
    // payAmountInfoText uses the shared id info_text, which OtherBillActivity binds too. Renaming
    // it affects both bindings.
    target.payAmountInfoText = c_2.e(source, R.id.info_text, "field 'payAmountInfoText'", RockyTextView.class);
    target.balanceDueSpaceMargin = c_2.e(source, R.id.balance_due_summary_space, "field 'balanceDueSpaceMargin'", Space.class);
    View view;
    // The listener sits on the pay_amount_frame container, not on payAmountText, so the whole
    // frame is the tap target.
    view = c_2.d(source, R.id.pay_amount_frame, "method 'onPayAmountClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onPayAmountClicked();
      }
    });
    // view_billing_btn is not kept as a field. It only forwards clicks.
    view = c_2.d(source, R.id.view_billing_btn, "method 'onBillingDetailsButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onBillingDetailsButtonClicked();
      }
    });
    view = c_2.d(source, R.id.pay_button, "method 'onPayButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onPayButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
