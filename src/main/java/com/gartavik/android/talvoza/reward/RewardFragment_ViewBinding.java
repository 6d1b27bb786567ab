package com.gartavik.android.talvoza.reward;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.RequiredViewFinder;

public final class RewardFragment_ViewBinding implements Unbinder {
  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    // Requested as a LinearLayout, like MissionFragment's empty_view. The layout element must be
    // of that type.
    target.emptyView = RequiredViewFinder.findRequiredViewAsType(source, R.id.empty_view,
        "field 'emptyView'", LinearLayout.class);
  }
}
