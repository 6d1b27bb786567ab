/*
 * Fills the topping fragment's recycler view, text views, offer section and confirm button from
 * the inflated view, and routes confirm-button taps to buyTopping. Every lookup uses the
 * required-view helpers, so a missing id fails in the constructor rather than later. Unbind clears
 * the fields, detaches the click listener and can run only once per binding.
 */
package com.gartavik.android.topping.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class DataToppingFragment_ViewBinding implements Unbinder {
  private DataToppingFragment target;

  /**
   * Held separately so unbind can still remove the listener after the fragment's own confirmButton
   * field has been nulled.
   */
  private View viewConfirmButton;

  public DataToppingFragment_ViewBinding(final DataToppingFragment target, View view) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.infoText = Utils.findRequiredViewAsType(view, R.id.info_text, "field 'infoText'", RockyTextView.class);
    View confirmButton;
    // Looked up as a plain View first so the same reference feeds the typed field, the saved copy
    // and the listener.
    confirmButton = Utils.findRequiredView(view, R.id.confirm_button, "field 'confirmButton' and method 'buyTopping'");
    target.confirmButton = Utils.castView(confirmButton, R.id.confirm_button, "field 'confirmButton'", RockyButton.class);
    viewConfirmButton = confirmButton;
    // The anonymous listener captures the fragment and calls buyTopping from doClick on each
    // accepted tap.
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buyTopping();
      }
    });
    target.offerTextSection = Utils.findRequiredViewAsType(view, R.id.offerTextSection, "field 'offerTextSection'", RelativeLayout.class);
    target.offerTextView = Utils.findRequiredViewAsType(view, R.id.offerText, "field 'offerTextView'", RockyTextView.class);
  }

  @Override
  public void unbind() {
    DataToppingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.infoText = null;
    target.confirmButton = null;
    target.offerTextSection = null;
    target.offerTextView = null;

    // Removing the listener drops the anonymous class's hold on the fragment; this relies on the
    // constructor having set viewConfirmButton.
    viewConfirmButton.setOnClickListener(null);
    viewConfirmButton = null;
  }
}
