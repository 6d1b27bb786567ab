/*
 * Binds the mission tutorial screen's toolbar, view pager and page indicator images into the
 * activity, and unbind clears all three fields. The indicators are gathered into one array field
 * in the order page_indicator_1, page_indicator_2, page_indicator_3, so index 0 is the first
 * indicator.
 */
package com.gartavik.android.talvoza.mission;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class MissionTutorialActivity_ViewBinding implements Unbinder {
  private MissionTutorialActivity target;

  public MissionTutorialActivity_ViewBinding(MissionTutorialActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
        "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager,
        "field 'viewPager'", ViewPager.class);
    // Each lookup is required and throws instead of yielding null, so the null filtering keeps all
    // three entries and the array length is always 3.
    target.pageIndicators = Utils.arrayFilteringNull(new RockyImageView[]{
        Utils.findRequiredViewAsType(source, R.id.page_indicator_1,
            "field 'pageIndicators'", RockyImageView.class),
        Utils.findRequiredViewAsType(source, R.id.page_indicator_2,
            "field 'pageIndicators'", RockyImageView.class),
        Utils.findRequiredViewAsType(source, R.id.page_indicator_3,
            "field 'pageIndicators'", RockyImageView.class)});
  }

  @Override
  public void unbind() {
    MissionTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewPager = null;
    target.pageIndicators = null;
  }
}
