/*
 * Binds the processButton view of LinePayProcessFragment into mProcessButton and clears it on
 * unbind; no click listener is attached here. The lookup accepts any View class and throws only if
 * the id is absent, and a second unbind throws.
 */
package com.gartavik.android.payment.features.processlinepay;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class LinePayProcessFragment_ViewBinding implements Unbinder {
  private LinePayProcessFragment target;

  public LinePayProcessFragment_ViewBinding(LinePayProcessFragment target, View source) {
    this.target = target;
    target.mProcessButton = Utils.findRequiredView(source, R.id.processButton, "field 'mProcessButton'");
  }

  @Override
  public void unbind() {
    LinePayProcessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessButton = null;
  }
}
