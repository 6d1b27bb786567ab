package com.gartavik.android.payment.features.process;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

public final class ProcessPaymentActivity_ViewBinding implements Unbinder {
  public ProcessPaymentActivity_ViewBinding(final ProcessPaymentActivity target, View source) {
    target.loadingLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.payment_process_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.failureLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.payment_process_failure_layout, "field 'failureLayout'", RelativeLayout.class);
    target.failureReasonTextView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.payment_process_fail_reason, "field 'failureReasonTextView'", RockyTextView.class);
    // mRootView is bound without a type, so the target field must be declared as View or a
    // supertype of the laid-out view.
    target.mRootView = RequiredViewFinder.findRequiredView(source, R.IdRes.rootView, "field 'mRootView'");
    // The try-again button has no field. Its click calls onTryAgainClicked, which must stay
    // no-argument and reachable from this package.
    View view = RequiredViewFinder.findRequiredView(source, R.IdRes.try_again_button, "method 'onTryAgainClicked'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onTryAgainClicked();
      }
    });
  }
}
