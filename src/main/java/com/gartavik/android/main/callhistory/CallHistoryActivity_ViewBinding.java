/*
 * Gives the call history activity its empty-state layout and its list, found by id in the given
 * root view, and drops both references on unbind. Both lookups are required and typed, so a
 * missing id or a different widget class fails during construction rather than later.
 */
package com.gartavik.android.main.callhistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class CallHistoryActivity_ViewBinding implements Unbinder {
  private CallHistoryActivity target;

  public CallHistoryActivity_ViewBinding(CallHistoryActivity target, View source) {
    this.target = target;
    target.mCallHistoryEmptyView = Utils.findRequiredViewAsType(source, R.id.callHistoryEmptyView,
        "field 'mCallHistoryEmptyView'", RelativeLayout.class);
    target.mCallHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.callHistoryRecyclerView,
        "field 'mCallHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reading the field into a local first lets the null check and the clearing act on one value,
    // so a second call throws.
    CallHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCallHistoryEmptyView = null;
    target.mCallHistoryRecyclerView = null;
  }
}
