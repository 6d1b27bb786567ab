package com.gartavik.android.talvoza;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Only assigns the tab strip and the pager. Any linking of the two happens outside this
 * constructor.
 */
public final class LuckyRewardsActivity_ViewBinding implements Unbinder {
  public LuckyRewardsActivity_ViewBinding(LuckyRewardsActivity target, View source) {
    target.tabLayout = RequiredViewFinder.findRequiredViewAsType(source, R.id.tab_layout,
        "field 'tabLayout'", RockyTabLayout.class);
    target.viewPager = RequiredViewFinder.findRequiredViewAsType(source, R.id.viewpager,
        "field 'viewPager'", ViewPager.class);
  }
}
