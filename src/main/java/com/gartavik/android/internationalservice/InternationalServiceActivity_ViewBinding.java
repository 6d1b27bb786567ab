/*
 * Looks up the tab layout and view pager of an InternationalServiceActivity and stores them in its
 * fields. unbind() nulls both and may run only once.
 */
package com.gartavik.android.internationalservice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class InternationalServiceActivity_ViewBinding implements Unbinder {
  private InternationalServiceActivity target;

  public InternationalServiceActivity_ViewBinding(InternationalServiceActivity target, View source) {
    this.target = target;
    // A missing or wrongly typed view throws IllegalStateException. If view_pager fails, tabLayout
    // has already been set.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RockyTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    InternationalServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
