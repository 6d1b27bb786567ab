/*
 * Binds the root layout, tab strip, swipe-refresh container and view pager of ViewFriendsActivity
 * by id, with no click listeners attached. Each lookup is required and typed, so a missing id or a
 * view of another class throws when the binding is constructed.
 */
package com.gartavik.android.referfriend.viewfriend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockySwipeRefreshLayout;
import com.gartavik.android.common.views.RockyTabLayout;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class ViewFriendsActivity_ViewBinding implements Unbinder {
  private ViewFriendsActivity target;

  public ViewFriendsActivity_ViewBinding(ViewFriendsActivity target, View source) {
    this.target = target;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RockyTabLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", RockySwipeRefreshLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ViewFriendsActivity target = this.target;
    // unbind clears all four fields so the activity no longer references the view hierarchy; the
    // null check makes a second call throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.tabLayout = null;
    target.swipeRefreshLayout = null;
    target.viewPager = null;
  }
}
