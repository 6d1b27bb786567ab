package com.gartavik.android.referfriend.viewfriend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockySwipeRefreshLayout;
import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import binding.RequiredViewFinder;

/**
 * Binds four views with no click handlers. The custom tab and swipe-refresh types must match the
 * view classes declared in the layout.
 */
public final class ViewFriendsActivity_ViewBinding implements Unbinder {
  public ViewFriendsActivity_ViewBinding(ViewFriendsActivity target, View source) {
    target.rootView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.root_view, "field 'rootView'", RelativeLayout.class);
    target.tabLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.tab_layout, "field 'tabLayout'", RockyTabLayout.class);
    target.swipeRefreshLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.swipe_refresh_layout, "field 'swipeRefreshLayout'", RockySwipeRefreshLayout.class);
    target.viewPager = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.view_pager, "field 'viewPager'", ViewPager.class);
  }
}
