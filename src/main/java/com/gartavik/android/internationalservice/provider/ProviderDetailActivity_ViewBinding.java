package com.gartavik.android.internationalservice.provider;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Binds four views from the source onto the target. Each field is assigned directly from this
 * class, so it must stay non-private in ProviderDetailActivity.
 */
public final class ProviderDetailActivity_ViewBinding implements Unbinder {
  public ProviderDetailActivity_ViewBinding(ProviderDetailActivity target, View source) {
    target.networkNameText = RequiredViewFinder.findRequiredViewAsType(source, R.id.network_name,
        "field 'networkNameText'", RockyTextView.class);
    target.countryNameText = RequiredViewFinder.findRequiredViewAsType(source, R.id.country_name,
        "field 'countryNameText'", RockyTextView.class);
    // Only the list view is bound; this constructor sets no adapter or layout manager on it.
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.provider_detail_list,
        "field 'recyclerView'", RecyclerView.class);
    target.countryFlag = RequiredViewFinder.findRequiredViewAsType(source, R.id.country_flag,
        "field 'countryFlag'", RockyImageView.class);
  }
}
