/*
 * Fills the completed-toppings activity's data, price, unit price, expiry and done-button fields
 * from the inflated view, and routes done-button taps to the activity's done method. All lookups
 * are required, so a missing id fails in the constructor. Unbind nulls every field, detaches the
 * listener and may be called only once.
 */
package com.gartavik.android.topping.view;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class ToppingsCompletedActivity_ViewBinding implements Unbinder {
  private ToppingsCompletedActivity target;

  /**
   * Kept so unbind can clear the click listener independently of the activity's doneButton field.
   */
  private View viewDoneBtn;

  public ToppingsCompletedActivity_ViewBinding(final ToppingsCompletedActivity target, View view) {
    this.target = target;
    target.dataView = Utils.findRequiredViewAsType(view, R.id.data, "field 'dataView'", RockyTextView.class);
    target.originalPriceView = Utils.findRequiredViewAsType(view, R.id.original_price, "field 'originalPriceView'", RockyTextView.class);
    target.originalUnitPriceView = Utils.findRequiredViewAsType(view, R.id.original_price_unit, "field 'originalUnitPriceView'", RockyTextView.class);
    target.priceView = Utils.findRequiredViewAsType(view, R.id.price, "field 'priceView'", RockyTextView.class);
    target.expiryView = Utils.findRequiredViewAsType(view, R.id.expiry_info, "field 'expiryView'", RockyTextView.class);
    View doneButton;
    // Fetched as a plain View and then cast, so one reference serves the typed field, the saved
    // copy and the listener.
    doneButton = Utils.findRequiredView(view, R.id.done_btn, "field 'doneButton' and method 'done'");
    target.doneButton = Utils.castView(doneButton, R.id.done_btn, "field 'doneButton'", RockyButton.class);
    viewDoneBtn = doneButton;
    // The listener captures the activity and calls done from doClick.
    doneButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.done();
      }
    });
  }

  @Override
  public void unbind() {
    ToppingsCompletedActivity target = this.target;
    // The target is nulled before the fields, so any repeat call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView = null;
    target.originalPriceView = null;
    target.originalUnitPriceView = null;
    target.priceView = null;
    target.expiryView = null;
    target.doneButton = null;

    // Clearing the listener releases the captured activity reference held by the anonymous class.
    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
  }
}
