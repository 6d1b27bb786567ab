package com.gartavik.android.internationalservice.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Only the provider list is bound. provider_list must be a RecyclerView in the layout passed in as
 * source.
 */
public final class SearchProviderActivity_ViewBinding implements Unbinder {
  public SearchProviderActivity_ViewBinding(SearchProviderActivity target, View source) {
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.provider_list,
        "field 'recyclerView'", RecyclerView.class);
  }
}
