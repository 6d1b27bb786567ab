package com.gartavik.android.main.datahistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Mirrors CallHistoryActivity_ViewBinding with dataHistory IDs. mEmptyView must be a
 * RelativeLayout in the layout.
 */
public final class DataHistoryActivity_ViewBinding implements Unbinder {
  public DataHistoryActivity_ViewBinding(DataHistoryActivity target, View source) {
    target.mEmptyView = RequiredViewFinder.findRequiredViewAsType(source, R.id.dataHistoryEmptyView,
        "field 'mEmptyView'", RelativeLayout.class);
    target.mRecyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.dataHistoryRecyclerView,
        "field 'mRecyclerView'", RecyclerView.class);
  }
}
