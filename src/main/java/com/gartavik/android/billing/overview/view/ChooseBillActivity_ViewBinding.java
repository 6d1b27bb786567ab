package com.gartavik.android.billing.overview.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import z1.c_2;

public final class ChooseBillActivity_ViewBinding implements Unbinder {
  public ChooseBillActivity_ViewBinding(ChooseBillActivity target, View source) {
    target.tabLayout = c_2.e(source, R.id.tab_layout, "field 'tabLayout'", RockyTabLayout.class);
    // The pager id is viewpager, not view_pager as in the onboarding binding.
    target.viewPager = c_2.e(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
  }
}
