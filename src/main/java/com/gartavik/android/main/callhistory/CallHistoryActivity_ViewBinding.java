package com.gartavik.android.main.callhistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Field names, including the m prefix, must match CallHistoryActivity exactly. The empty view must
 * be a RelativeLayout in the layout.
 */
public final class CallHistoryActivity_ViewBinding implements Unbinder {
  public CallHistoryActivity_ViewBinding(CallHistoryActivity target, View source) {
    target.mCallHistoryEmptyView = RequiredViewFinder.findRequiredViewAsType(source, R.id.callHistoryEmptyView,
        "field 'mCallHistoryEmptyView'", RelativeLayout.class);
    target.mCallHistoryRecyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.callHistoryRecyclerView,
        "field 'mCallHistoryRecyclerView'", RecyclerView.class);
  }
}
