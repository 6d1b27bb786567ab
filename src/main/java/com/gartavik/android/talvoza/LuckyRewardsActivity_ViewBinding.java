/*
 * Attaches the lucky rewards activity's tab layout and view pager, found by id in the given root
 * view, to its fields, and unbind clears them. Both lookups are required; unbind can run only
 * once, after which the stored target is null and a repeat call throws.
 */
package com.gartavik.android.talvoza;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class LuckyRewardsActivity_ViewBinding implements Unbinder {
  private LuckyRewardsActivity target;

  public LuckyRewardsActivity_ViewBinding(LuckyRewardsActivity target, View source) {
    this.target = target;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout,
        "field 'tabLayout'", RockyTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager,
        "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LuckyRewardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
