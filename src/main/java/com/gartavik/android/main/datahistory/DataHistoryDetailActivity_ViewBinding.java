/*
 * Connects the data detail activity to its layout. The constructor stores seven required views
 * from the given root view in the activity's fields and attaches a click listener to the section
 * dropdown that forwards to selectDataType. The dropdown is held here rather than in the activity,
 * so unbind can detach the listener after it clears the target and nulls the seven fields; after
 * that, taps on the dropdown no longer call into the activity.
 */
package com.gartavik.android.main.datahistory;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class DataHistoryDetailActivity_ViewBinding implements Unbinder {
  private DataHistoryDetailActivity target;

  private View viewSectionDropdown;

  public DataHistoryDetailActivity_ViewBinding(DataHistoryDetailActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_detail_list,
        "field 'recyclerView'", RecyclerView.class);
    target.totalUsageView = Utils.findRequiredViewAsType(source, R.id.data_detail_total_usage,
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
    // The description names a method rather than a field, since this view is looked up only to
    // receive the listener; a missing id still fails construction.
    View view = Utils.findRequiredView(source, R.id.section_dropdown, "method 'selectDataType'");
    viewSectionDropdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.selectDataType();
      }
    });
  }

  @Override
  public void unbind() {
    DataHistoryDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalUsageView = null;
    target.sectionDropdownText = null;
    target.totalUsageSubLabel = null;
    target.contentView = null;
    target.emptyView = null;
    target.emptyText = null;

    // The listener captured the activity, so leaving it attached would keep the activity reachable
    // from the view.
    viewSectionDropdown.setOnClickListener(null);
    viewSectionDropdown = null;
  }
}
