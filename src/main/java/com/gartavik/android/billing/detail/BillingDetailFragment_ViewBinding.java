/*
 * Looks up a list, an empty-state layout and two progress bars in the source view and assigns them
 * to fields of the target fragment. Nothing here handles clicks. Each lookup checks the view's
 * class, so changing a class in the layout without changing the field type throws at bind time.
 */
package com.gartavik.android.billing.detail;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class BillingDetailFragment_ViewBinding implements Unbinder {
  public BillingDetailFragment_ViewBinding(BillingDetailFragment target, View source) {
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.billing_history_empty_view, "field 'emptyView'", RelativeLayout.class);
    // Two separate progress bars are bound, one by a centre ID and one by a bottom ID, and both
    // must exist in the layout.
    target.mainProgressBar = Utils.findRequiredViewAsType(source, R.id.center_progressbar, "field 'mainProgressBar'", ProgressBar.class);
    target.bottomProgressBar = Utils.findRequiredViewAsType(source, R.id.bottom_progressbar, "field 'bottomProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
