/*
 * Binds the reward fragment's list and empty-state layout from the given root view into its fields
 * and nulls them on unbind. Both views are required with fixed types; the unbind guard throws if
 * the bindings were already cleared, so unbind may be called at most once per binding.
 */
package com.gartavik.android.talvoza.reward;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class RewardFragment_ViewBinding implements Unbinder {
  private RewardFragment target;

  public RewardFragment_ViewBinding(RewardFragment target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
        "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
        "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RewardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
