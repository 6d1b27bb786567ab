/*
 * Wires the provider detail screen's views into its activity. The constructor looks up four views
 * by id in the given root view and stores each one in a field of the activity, and unbind later
 * clears those fields. Each lookup is required and typed, so the layout must already hold every id
 * with the matching widget class, or construction fails.
 */
package com.gartavik.android.internationalservice.provider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class ProviderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null to mark the bindings as cleared.
   */
  private ProviderDetailActivity target;

  public ProviderDetailActivity_ViewBinding(ProviderDetailActivity target, View source) {
    this.target = target;
    target.networkNameText = Utils.findRequiredViewAsType(source, R.id.network_name,
        "field 'networkNameText'", RockyTextView.class);
    target.countryNameText = Utils.findRequiredViewAsType(source, R.id.country_name,
        "field 'countryNameText'", RockyTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.provider_detail_list,
        "field 'recyclerView'", RecyclerView.class);
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag,
        "field 'countryFlag'", RockyImageView.class);
  }

  @Override
  public void unbind() {
    ProviderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkNameText = null;
    target.countryNameText = null;
    target.recyclerView = null;
    target.countryFlag = null;
  }
}
