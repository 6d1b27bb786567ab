/*
 * Assigns eleven views of the target fragment from the source view: amount and info texts, a
 * recurring section, an invoice list, a scroll container and a spacer. It then attaches debounced
 * click listeners to three views, each calling a target method. Lookups run in order, so an
 * exception from a missing ID or wrong type leaves the later fields unassigned and no listeners
 * attached.
 */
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyBillFragment_ViewBinding implements Unbinder {
  public MyBillFragment_ViewBinding(final MyBillFragment target, View source) {
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    // balanceDueText and payAmountText must be RockyAmountTextView, while overPayText and
    // payAmountInfoText only need RockyTextView. The layout classes must match, or the type check
    // throws.
    target.balanceDueText = Utils.findRequiredViewAsType(source, R.id.balance_due_amount, "field 'balanceDueText'", RockyAmountTextView.class);
    target.overPayText = Utils.findRequiredViewAsType(source, R.id.over_pay_amount, "field 'overPayText'", RockyTextView.class);
    target.recurringSection = Utils.findRequiredViewAsType(source, R.id.recurring_section, "field 'recurringSection'", RelativeLayout.class);
    target.recurringText = Utils.findRequiredViewAsType(source, R.id.recurring_text, "field 'recurringText'", RockyTextView.class);
    // Bound as a RockyTextView by cancel_recurring_text, and this binding attaches no click
    // listener to it.
    target.cancelRecurringPaymentButton = Utils.findRequiredViewAsType(source, R.id.cancel_recurring_text, "field 'cancelRecurringPaymentButton'", RockyTextView.class);
    target.invoiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.invoice_recycler_view, "field 'invoiceRecyclerView'", RecyclerView.class);
    target.scrollSection = Utils.findRequiredViewAsType(source, R.id.scroll_section, "field 'scrollSection'", NestedScrollView.class);
    target.payAmountText = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountText'", RockyAmountTextView.class);
    target.payAmountInfoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'payAmountInfoText'", RockyTextView.class);
    // A Space widget bound to a field, so the target holds a reference to the spacer at
    // balance_due_summary_space.
    target.balanceDueSpaceMargin = Utils.findRequiredViewAsType(source, R.id.balance_due_summary_space, "field 'balanceDueSpaceMargin'", Space.class);
    View view;
    // The tap target is the frame pay_amount_frame, not the pay_amount text bound above, so a tap
    // anywhere in the frame reaches onPayAmountClicked.
    view = Utils.findRequiredView(source, R.id.pay_amount_frame, "method 'onPayAmountClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayAmountClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_billing_btn, "method 'onBillingDetailsButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBillingDetailsButtonClicked();
      }
    });
    // Debounced listeners share one flag, so pressing pay and view billing in the same frame runs
    // only the first handler.
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onPayButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
