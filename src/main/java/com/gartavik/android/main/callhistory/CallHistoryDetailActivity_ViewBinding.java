/*
 * Binds the call detail screen: seven views from the given root view are stored in the activity's
 * fields, and the section dropdown gets a click listener that calls the activity's selectDataType.
 * The dropdown view is kept in this object's own field because the activity has no field for it,
 * and unbind must reach it to detach the listener. Unbind clears the target, nulls the seven
 * fields, then removes the listener, so a tap after unbind no longer reaches the activity.
 */
package com.gartavik.android.main.callhistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class CallHistoryDetailActivity_ViewBinding implements Unbinder {
  private CallHistoryDetailActivity target;

  /**
   * The dropdown that carries the click listener, kept only so unbind can remove it.
   */
  private View viewSectionDropdown;

  public CallHistoryDetailActivity_ViewBinding(CallHistoryDetailActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.call_detail_list,
        "field 'recyclerView'", RecyclerView.class);
    target.totalUsageView = Utils.findRequiredViewAsType(source, R.id.call_detail_total_usage,
        "field 'totalUsageView'", RockyTextView.class);
    target.sectionDropdownText = Utils.findRequiredViewAsType(source, R.id.section_dropdown_name,
        "field 'sectionDropdownText'", RockyTextView.class);
    target.totalUsageSubLabel = Utils.findRequiredViewAsType(source, R.id.total_usage_sublabel,
        "field 'totalUsageSubLabel'", RockyTextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view,
        "field 'contentView'", RelativeLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
        "field 'emptyView'", RelativeLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text,
        "field 'emptyText'", RockyTextView.class);
    View view = Utils.findRequiredView(source, R.id.section_dropdown, "method 'selectDataType'");
    viewSectionDropdown = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so rapid repeat taps do not each call selectDataType.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.selectDataType();
      }
    });
  }

  @Override
  public void unbind() {
    CallHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalUsageView = null;
    target.sectionDropdownText = null;
    target.totalUsageSubLabel = null;
    target.contentView = null;
    target.emptyView = null;
    target.emptyText = null;

    viewSectionDropdown.setOnClickListener(null);
    viewSectionDropdown = null;
  }
}
