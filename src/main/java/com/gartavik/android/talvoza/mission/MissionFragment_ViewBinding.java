/*
 * Binds the mission fragment's list and its empty-state layout from the given root view into the
 * fragment's fields, and unbind nulls them. Both ids must exist in the layout with the stated
 * widget types, or construction fails; a second unbind throws.
 */
package com.gartavik.android.talvoza.mission;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class MissionFragment_ViewBinding implements Unbinder {
  private MissionFragment target;

  public MissionFragment_ViewBinding(MissionFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
        "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MissionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
