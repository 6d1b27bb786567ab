/*
 * Binds the toolbar of LinePayProcessActivity into mToolbar and clears it in unbind. Construction
 * fails if the layout has no toolbar id or that view is not an androidx Toolbar, and a second
 * unbind throws.
 */
package com.gartavik.android.payment.features.processlinepay;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class LinePayProcessActivity_ViewBinding implements Unbinder {
  private LinePayProcessActivity target;

  public LinePayProcessActivity_ViewBinding(LinePayProcessActivity target, View source) {
    this.target = target;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LinePayProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
