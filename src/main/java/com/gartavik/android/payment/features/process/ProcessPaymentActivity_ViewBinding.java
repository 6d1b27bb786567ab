/*
 * Binds the loading and failure layouts, the failure-reason text and the root view of
 * ProcessPaymentActivity, and sends taps on the try-again button to onTryAgainClicked. Lookups
 * happen once in the constructor and fail fast on a missing or mistyped view. unbind clears the
 * four fields and the listener, and it may run only once.
 */
package com.gartavik.android.payment.features.process;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class ProcessPaymentActivity_ViewBinding implements Unbinder {
  private ProcessPaymentActivity target;

  private View viewTryAgainButton;

  public ProcessPaymentActivity_ViewBinding(final ProcessPaymentActivity target, View source) {
    this.target = target;
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.payment_process_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.failureLayout = Utils.findRequiredViewAsType(source, R.id.payment_process_failure_layout, "field 'failureLayout'", RelativeLayout.class);
    target.failureReasonTextView = Utils.findRequiredViewAsType(source, R.id.payment_process_fail_reason, "field 'failureReasonTextView'", RockyTextView.class);
    // mRootView uses the untyped lookup, so any View class is accepted for the rootView id.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    // The try-again button has no field on the activity; it is kept in viewTryAgainButton only so
    // unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.try_again_button, "method 'onTryAgainClicked'");
    viewTryAgainButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryAgainClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProcessPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.failureLayout = null;
    target.failureReasonTextView = null;
    target.mRootView = null;

    viewTryAgainButton.setOnClickListener(null);
    viewTryAgainButton = null;
  }
}
