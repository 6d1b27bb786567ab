package com.gartavik.android.internationalservice;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import z1.c_2;

public final class InternationalServiceActivity_ViewBinding implements Unbinder {
  /**
   * tabLayout and viewPager must stay non-private for these direct assignments. Each string names
   * the field it fills.
   */
  public InternationalServiceActivity_ViewBinding(InternationalServiceActivity target, View source) {
    target.tabLayout = c_2.e(source, R.IdRes.tab_layout, "field 'tabLayout'", RockyTabLayout.class);
    target.viewPager = c_2.e(source, R.IdRes.view_pager, "field 'viewPager'", ViewPager.class);
  }
}
