/*
 * Gives typed access to the views of the referral card. bind casts the root to CardView before any
 * lookup, then searches ten child IDs in a fixed order, each nested inside the previous success.
 * On success it keeps the root and five of the children as public fields. There is no inflate or
 * getRoot here; the root is reachable as cardView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class ReferralDashboardBinding {
   /**
    * The root itself: bind passes the same CardView as both rootView and cardView.
    */
   public final CardView cardView;
   public final RockyTextView referralDashboardCurrentDiscountText;
   public final RockyTextView referralDashboardFriendCountText;
   public final View referralDashboardInvisibleMargin;
   public final RockyButton referralDashboardInviteButton;
   public final View tutorialFocus3;

   /**
    * referral_dashboard_friend_count_layout, referral_info_layout, referral_layout,
    * referral_subtitle and referral_title arrive here and must exist for bind to succeed, but no
    * field keeps them.
    */
   private ReferralDashboardBinding(CardView rootView, CardView cardView, RockyTextView referralDashboardCurrentDiscountText, RelativeLayout referralDashboardFriendCountLayout, RockyTextView referralDashboardFriendCountText, View referralDashboardInvisibleMargin, RockyButton referralDashboardInviteButton, LinearLayout referralInfoLayout, RelativeLayout referralLayout, RockyTextView referralSubtitle, RockyTextView referralTitle, View tutorialFocus3) {
      this.cardView = cardView;
      this.referralDashboardCurrentDiscountText = referralDashboardCurrentDiscountText;
      this.referralDashboardFriendCountText = referralDashboardFriendCountText;
      this.referralDashboardInvisibleMargin = referralDashboardInvisibleMargin;
      this.referralDashboardInviteButton = referralDashboardInviteButton;
      this.tutorialFocus3 = tutorialFocus3;
   }

   // Looks up every required child view; throws if one of them is missing.
   public static ReferralDashboardBinding bind(View view) {
      // Unlike the other bindings here, the root is cast before any lookup, so a root that is not
      // a CardView throws ClassCastException at once, even when child views are missing.
      CardView cardView = (CardView)view;
      // id follows the current lookup; after a null result the nested ifs fall through and id
      // still names the first missing view.
      int id = R.id.referralDashboardCurrentDiscountText;
      RockyTextView currentDiscountText = (RockyTextView)ViewBindings.findChildViewById(view, id);
      if (currentDiscountText != null) {
         id = R.id.referral_dashboard_friend_count_layout;
         RelativeLayout friendCountLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
         if (friendCountLayout != null) {
            id = R.id.referralDashboardFriendCountText;
            RockyTextView friendCountText = (RockyTextView)ViewBindings.findChildViewById(view, id);
            if (friendCountText != null) {
               id = R.id.referralDashboardInvisibleMargin;
               // Fetched as a plain View with no cast, so any view type with this ID is accepted;
               // the same holds for tutorialFocus3.
               View invisibleMargin = ViewBindings.findChildViewById(view, id);
               if (invisibleMargin != null) {
                  id = R.id.referral_dashboard_invite_button;
                  RockyButton inviteButton = (RockyButton)ViewBindings.findChildViewById(view, id);
                  if (inviteButton != null) {
                     id = R.id.referral_info_layout;
                     LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                     if (infoLayout != null) {
                        id = R.id.referral_layout;
                        RelativeLayout referralLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                        if (referralLayout != null) {
                           id = R.id.referral_subtitle;
                           RockyTextView subtitle = (RockyTextView)ViewBindings.findChildViewById(view, id);
                           if (subtitle != null) {
                              id = R.id.referral_title;
                              RockyTextView title = (RockyTextView)ViewBindings.findChildViewById(view, id);
                              if (title != null) {
                                 id = R.id.tutorialFocus3;
                                 View tutorialFocus = ViewBindings.findChildViewById(view, id);
                                 if (tutorialFocus != null) {
                                    // Reached only when all ten lookups succeed.
                                    return new ReferralDashboardBinding(cardView, cardView, currentDiscountText, friendCountLayout, friendCountText, invisibleMargin, inviteButton, infoLayout, referralLayout, subtitle, title, tutorialFocus);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Turns the numeric ID of the first missing view into its resource name; e.g. if only
      // referral_title is absent, the message names referral_title.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }
}
