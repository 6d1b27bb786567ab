package com.gartavik.android.talvoza.mission;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import z1.RequiredViewFinder;

public final class MissionTutorialActivity_ViewBinding implements Unbinder {
  public MissionTutorialActivity_ViewBinding(MissionTutorialActivity target, View source) {
    target.toolbar = RequiredViewFinder.findRequiredViewAsType(source, R.id.toolbar,
        "field 'toolbar'", Toolbar.class);
    target.viewPager = RequiredViewFinder.findRequiredViewAsType(source, R.id.viewpager,
        "field 'viewPager'", ViewPager.class);
    // The array keeps the order of the literal: page_indicator_1 is pageIndicators[0] and
    // page_indicator_3 is index 2. A fourth page needs a fourth entry here.
    target.pageIndicators = RequiredViewFinder.arrayOf(new RockyImageView[]{
        RequiredViewFinder.findRequiredViewAsType(source, R.id.page_indicator_1,
            "field 'pageIndicators'", RockyImageView.class),
        RequiredViewFinder.findRequiredViewAsType(source, R.id.page_indicator_2,
            "field 'pageIndicators'", RockyImageView.class),
        RequiredViewFinder.findRequiredViewAsType(source, R.id.page_indicator_3,
            "field 'pageIndicators'", RockyImageView.class)});
  }
}
