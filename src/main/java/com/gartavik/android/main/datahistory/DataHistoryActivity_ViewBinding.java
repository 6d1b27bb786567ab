/*
 * Fetches the data history activity's empty-state layout and list by id from the given root view
 * and stores them in its fields; unbind nulls both so the activity no longer holds views from that
 * layout.
 */
package com.gartavik.android.main.datahistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class DataHistoryActivity_ViewBinding implements Unbinder {
  private DataHistoryActivity target;

  public DataHistoryActivity_ViewBinding(DataHistoryActivity target, View source) {
    this.target = target;
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.dataHistoryEmptyView,
        "field 'mEmptyView'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dataHistoryRecyclerView,
        "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DataHistoryActivity target = this.target;
    // Guards against a second unbind, since the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mRecyclerView = null;
  }
}
