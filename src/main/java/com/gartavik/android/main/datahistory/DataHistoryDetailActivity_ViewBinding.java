package com.gartavik.android.main.datahistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.RequiredViewFinder;
import z1.ViewClickListener;

/**
 * Uses the same shared IDs as CallHistoryDetailActivity_ViewBinding except for the list and
 * total-usage views. A layout change to one ID affects both screens.
 */
public final class DataHistoryDetailActivity_ViewBinding implements Unbinder {
  public DataHistoryDetailActivity_ViewBinding(DataHistoryDetailActivity target, View source) {
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.data_detail_list,
        "field 'recyclerView'", RecyclerView.class);
    target.totalUsageView = RequiredViewFinder.findRequiredViewAsType(source, R.id.data_detail_total_usage,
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
    // Only the click target is looked up here. The dropdown's displayed text lives in
    // sectionDropdownText.
    View view = RequiredViewFinder.findRequiredView(source, R.id.section_dropdown, "method 'selectDataType'");
    // selectDataType runs on target for every click, so it must stay non-private and take no
    // arguments.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View finder) {
        target.selectDataType();
      }
    });
  }
}
