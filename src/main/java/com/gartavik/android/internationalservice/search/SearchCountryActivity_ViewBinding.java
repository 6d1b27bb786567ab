/*
 * Looks up the country search screen's text field and list in the given root view and assigns them
 * to the activity's fields; unbind clears both. Unbind may run only once, because a second call
 * finds the stored target already null and throws.
 */
package com.gartavik.android.internationalservice.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class SearchCountryActivity_ViewBinding implements Unbinder {
  private SearchCountryActivity target;

  public SearchCountryActivity_ViewBinding(SearchCountryActivity target, View source) {
    this.target = target;
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_text,
        "field 'searchView'", RockyEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.country_list,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchCountryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.recyclerView = null;
  }
}
