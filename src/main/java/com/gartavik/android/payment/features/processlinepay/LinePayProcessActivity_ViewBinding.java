package com.gartavik.android.payment.features.processlinepay;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import io.finnmobile.R;

import binding.RequiredViewFinder;

public final class LinePayProcessActivity_ViewBinding implements Unbinder {
  public LinePayProcessActivity_ViewBinding(LinePayProcessActivity target, View source) {
    // The field is named mToolbar here, while the tutorial screen binds the same toolbar ID to a
    // field named toolbar.
    target.mToolbar = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.toolbar, "field 'mToolbar'", Toolbar.class);
  }
}
