/*
 * Binds the referral share-link screen's views into FriendReferralShareLinkActivity and forwards
 * taps on the share and view-friends buttons to shareLink and viewFriends. The constructor
 * resolves six typed fields and two buttons that only get listeners, and it throws on any missing
 * or mistyped view. unbind clears those fields and detaches both listeners, and it throws if run
 * twice.
 */
package com.gartavik.android.referfriend;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class FriendReferralShareLinkActivity_ViewBinding implements Unbinder {
  private FriendReferralShareLinkActivity target;

  /**
   * Neither button has a field on the activity; these references exist only so unbind can remove
   * the listeners.
   */
  private View viewShareButton;

  private View viewViewFriendsButton;

  public FriendReferralShareLinkActivity_ViewBinding(final FriendReferralShareLinkActivity target,
      View source) {
    this.target = target;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.shareDiscountText = Utils.findRequiredViewAsType(source, R.id.referral_share_discount_text, "field 'shareDiscountText'", RockyTextView.class);
    target.shareLinkText = Utils.findRequiredViewAsType(source, R.id.referral_share_link_text, "field 'shareLinkText'", RockyTextView.class);
    target.friendCountBadge = Utils.findRequiredViewAsType(source, R.id.friend_count_badge, "field 'friendCountBadge'", RockyTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    // viewFriendsButtonText is a RockyTextView separate from view_friends_button; clicks are wired
    // on the button view below, not on this text.
    target.viewFriendsButtonText = Utils.findRequiredViewAsType(source, R.id.view_friends_button_text, "field 'viewFriendsButtonText'", RockyTextView.class);
    View view = Utils.findRequiredView(source, R.id.share_button, "method 'shareLink'");
    viewShareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.view_friends_button, "method 'viewFriends'");
    viewViewFriendsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewFriends();
      }
    });
  }

  @Override
  public void unbind() {
    FriendReferralShareLinkActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already cleared button
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.shareDiscountText = null;
    target.shareLinkText = null;
    target.friendCountBadge = null;
    target.scrollView = null;
    target.viewFriendsButtonText = null;

    // Each listener captures target, so detaching them stops the buttons from keeping the activity
    // reachable.
    viewShareButton.setOnClickListener(null);
    viewShareButton = null;
    viewViewFriendsButton.setOnClickListener(null);
    viewViewFriendsButton = null;
  }
}
