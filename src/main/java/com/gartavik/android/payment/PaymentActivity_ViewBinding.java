/*
 * Stores the payment activity's root view in `mRootView` as an untyped `View`, so any view class
 * under that id is accepted; only its absence throws.
 */
package com.gartavik.android.payment;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class PaymentActivity_ViewBinding implements Unbinder {
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    target.mRootView = Utils.findRequiredView(source, R.id.rootview, "field 'mRootView'");
  }

  @Override
  public void unbind() {
  }
}
