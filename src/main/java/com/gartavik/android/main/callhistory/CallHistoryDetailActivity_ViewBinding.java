package com.gartavik.android.main.callhistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.RequiredViewFinder;
import z1.ViewClickListener;

/**
 * DataHistoryDetailActivity_ViewBinding binds the same dropdown, sublabel, content and empty-state
 * IDs. Renaming one in a layout means checking both bindings.
 */
public final class CallHistoryDetailActivity_ViewBinding implements Unbinder {
  public CallHistoryDetailActivity_ViewBinding(CallHistoryDetailActivity target, View source) {
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.call_detail_list,
        "field 'recyclerView'", RecyclerView.class);
    target.totalUsageView = RequiredViewFinder.findRequiredViewAsType(source, R.id.call_detail_total_usage,
        "field 'totalUsageView'", RockyTextView.class);
    target.sectionDropdownText = RequiredViewFinder.findRequiredViewAsType(source, R.id.section_dropdown_name,
        "field 'sectionDropdownText'", RockyTextView.class);
    target.totalUsageSubLabel = RequiredViewFinder.findRequiredViewAsType(source, R.id.total_usage_sublabel,
        "field 'totalUsageSubLabel'", RockyTextView.class);
    target.contentView = RequiredViewFinder.findRequiredViewAsType(source, R.id.content_view,
        "field 'contentView'", RelativeLayout.class);
    target.emptyView = RequiredViewFinder.findRequiredViewAsType(source, R.id.empty_view,
        "field 'emptyView'", RelativeLayout.class);
    target.emptyText = RequiredViewFinder.findRequiredViewAsType(source, R.id.empty_view_text,
        "field 'emptyText'", RockyTextView.class);
    // The dropdown container is found only to take clicks and is kept in no field. Its label is
    // the separate section_dropdown_name view bound above.
    View view = RequiredViewFinder.findRequiredView(source, R.id.section_dropdown, "method 'selectDataType'");
    // Each click calls target.selectDataType with no arguments, so that method must stay
    // non-private.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View finder) {
        target.selectDataType();
      }
    });
  }
}
