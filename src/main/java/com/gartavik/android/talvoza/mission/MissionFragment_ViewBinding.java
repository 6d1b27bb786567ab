package com.gartavik.android.talvoza.mission;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.RequiredViewFinder;

public final class MissionFragment_ViewBinding implements Unbinder {
  public MissionFragment_ViewBinding(MissionFragment target, View source) {
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    // empty_view is requested as a LinearLayout, so the layout must declare it as that type or a
    // subclass.
    target.emptyView = RequiredViewFinder.findRequiredViewAsType(source, R.id.empty_view,
        "field 'emptyView'", LinearLayout.class);
  }
}
