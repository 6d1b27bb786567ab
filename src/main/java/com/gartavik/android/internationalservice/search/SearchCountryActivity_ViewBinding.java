package com.gartavik.android.internationalservice.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Assigns searchView and recyclerView directly, so both fields must keep these names and stay
 * non-private in SearchCountryActivity.
 */
public final class SearchCountryActivity_ViewBinding implements Unbinder {
  public SearchCountryActivity_ViewBinding(SearchCountryActivity target, View source) {
    target.searchView = RequiredViewFinder.findRequiredViewAsType(source, R.id.search_text,
        "field 'searchView'", RockyEditText.class);
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(source, R.id.country_list,
        "field 'recyclerView'", RecyclerView.class);
  }
}
