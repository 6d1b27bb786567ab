/*
 * Assigns a tab layout and a view pager from the source view to fields of the target activity.
 * Nothing here links the tabs to the pager.
 */
package com.gartavik.android.billing.overview.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class ChooseBillActivity_ViewBinding implements Unbinder {
  public ChooseBillActivity_ViewBinding(ChooseBillActivity target, View source) {
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RockyTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
