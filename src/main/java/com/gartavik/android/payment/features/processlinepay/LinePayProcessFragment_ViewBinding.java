package com.gartavik.android.payment.features.processlinepay;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import binding.RequiredViewFinder;

public final class LinePayProcessFragment_ViewBinding implements Unbinder {
  public LinePayProcessFragment_ViewBinding(LinePayProcessFragment target, View source) {
    // mProcessButton is bound as a plain View, with no click listener attached here.
    target.mProcessButton = RequiredViewFinder.findRequiredView(source, R.IdRes.processButton, "field 'mProcessButton'");
  }
}
