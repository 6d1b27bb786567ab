package com.gartavik.android.authentication.forgotpassword;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import viewbinding.ViewClickListener;
import viewbinding.RequiredViewFinder;

public final class ForgotPasswordSuccessActivity_ViewBinding implements Unbinder {
  public ForgotPasswordSuccessActivity_ViewBinding(final ForgotPasswordSuccessActivity target, View source) {

    target.mEmailTextView = RequiredViewFinder.findRequiredViewAsType(source, R.id.emailTextView, "field 'mEmailTextView'", RockyTextView.class);
    View view;
    // done_btn is looked up only to attach the listener. No field keeps it, so the description
    // names just the method.
    view = RequiredViewFinder.findRequiredView(source, R.id.done_btn, "method 'onDoneClick'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClick();
      }
    });
  }
}
