/*
 * Binds the provider search screen's single list view into the activity and nulls it on unbind.
 * The lookup is required, so a layout without that id makes construction fail; calling unbind
 * twice throws because the stored target has already been cleared.
 */
package com.gartavik.android.internationalservice.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class SearchProviderActivity_ViewBinding implements Unbinder {
  private SearchProviderActivity target;

  public SearchProviderActivity_ViewBinding(SearchProviderActivity target, View source) {
    this.target = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.provider_list,
        "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchProviderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
