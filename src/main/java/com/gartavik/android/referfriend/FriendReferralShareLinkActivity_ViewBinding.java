package com.gartavik.android.referfriend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

/**
 * Binds six fields and two click handlers. shareLink and viewFriends are called with no arguments,
 * so their signatures must stay that way.
 */
public final class FriendReferralShareLinkActivity_ViewBinding implements Unbinder {
  public FriendReferralShareLinkActivity_ViewBinding(final FriendReferralShareLinkActivity target,
      View source) {
    target.rootView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.root_view, "field 'rootView'", RelativeLayout.class);
    target.shareDiscountText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.referral_share_discount_text, "field 'shareDiscountText'", RockyTextView.class);
    target.shareLinkText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.referral_share_link_text, "field 'shareLinkText'", RockyTextView.class);
    target.friendCountBadge = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.friend_count_badge, "field 'friendCountBadge'", RockyTextView.class);
    target.scrollView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.viewFriendsButtonText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.view_friends_button_text, "field 'viewFriendsButtonText'", RockyTextView.class);
    // Neither button gets a field. view is reused for the second lookup because the first listener
    // is already attached.
    View view = RequiredViewFinder.findRequiredView(source, R.IdRes.share_button, "method 'shareLink'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLink();
      }
    });
    view = RequiredViewFinder.findRequiredView(source, R.IdRes.view_friends_button, "method 'viewFriends'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.viewFriends();
      }
    });
  }
}
