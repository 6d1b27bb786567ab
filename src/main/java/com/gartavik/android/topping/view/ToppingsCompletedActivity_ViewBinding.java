package com.gartavik.android.topping.view;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

/**
 * Binds the data, price, unit price and expiry text views and wires the done button to
 * target.done().
 */
public final class ToppingsCompletedActivity_ViewBinding implements Unbinder {
  public ToppingsCompletedActivity_ViewBinding(final ToppingsCompletedActivity target, View view) {
    target.dataView = RequiredViewFinder.findRequiredViewAsType(view, R.id.data, "field 'dataView'", RockyTextView.class);
    target.originalPriceView = RequiredViewFinder.findRequiredViewAsType(view, R.id.original_price, "field 'originalPriceView'", RockyTextView.class);
    target.originalUnitPriceView = RequiredViewFinder.findRequiredViewAsType(view, R.id.original_price_unit, "field 'originalUnitPriceView'", RockyTextView.class);
    target.priceView = RequiredViewFinder.findRequiredViewAsType(view, R.id.price, "field 'priceView'", RockyTextView.class);
    target.expiryView = RequiredViewFinder.findRequiredViewAsType(view, R.id.expiry_info, "field 'expiryView'", RockyTextView.class);
    View doneButton;
    // Fetched as a plain View first so the same reference is cast for the field and given the
    // click listener.
    doneButton = RequiredViewFinder.findRequiredView(view, R.id.done_btn, "field 'doneButton' and method 'done'");
    target.doneButton = RequiredViewFinder.castView(doneButton, R.id.done_btn, "field 'doneButton'", RockyButton.class);
    doneButton.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
  }
}
