/*
 * Looks up a pager, a skip button and three indicator images inside the source view by resource
 * ID. It stores them on the target activity and sends taps on the skip button to
 * onFinishButtonClicked. All lookups run once, in the constructor, so source must already hold the
 * inflated layout. A missing ID or a view of the wrong type throws instead of leaving a field
 * null.
 */
package com.gartavik.android.authentication.onboard;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class OnboardActivity_ViewBinding implements Unbinder {
  public OnboardActivity_ViewBinding(final OnboardActivity target, View source) {
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    // One lookup serves both the field and the listener, which is why the error description names
    // both.
    view = Utils.findRequiredView(source, R.id.onboard_skip_btn, "field 'finishButton' and method 'onFinishButtonClicked'");
    target.finishButton = Utils.castView(view, R.id.onboard_skip_btn, "field 'finishButton'", RockyButton.class);
    // The debouncing listener drops a second tap in the same frame, so a quick double tap calls
    // onFinishButtonClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFinishButtonClicked();
      }
    });
    // Required lookups throw rather than return null, so the filter keeps all three images, and
    // the array indexes 0 to 2 follow indicators 1 to 3.
    target.pageIndicators = Utils.arrayFilteringNull(new RockyImageView[]{
        Utils.findRequiredViewAsType(source, R.id.page_indicator_1, "field 'pageIndicators'", RockyImageView.class),
        Utils.findRequiredViewAsType(source, R.id.page_indicator_2, "field 'pageIndicators'", RockyImageView.class),
        Utils.findRequiredViewAsType(source, R.id.page_indicator_3, "field 'pageIndicators'", RockyImageView.class)});
  }

  @Override
  public void unbind() {
  }
}
