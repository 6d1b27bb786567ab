package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import l1.a_2;

/**
 * Binding for a CardView root. Only six of the views that bind looks up are kept as fields.
 */
public final class ReferralDashboardBinding {
   public final CardView cardView;
   public final RockyTextView referralDashboardCurrentDiscountText;
   public final RockyTextView referralDashboardFriendCountText;
   public final View referralDashboardInvisibleMargin;
   public final RockyButton referralDashboardInviteButton;
   public final View tutorialFocus3;

   /**
    * The friend-count layout, info layout, referral layout, subtitle and title must exist for bind
    * to succeed but are not stored. rootView is the same object as cardView.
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
      // The root is cast before any lookup, so a non-CardView root throws ClassCastException
      // instead of the missing-view message.
      CardView cardView = (CardView)view;
      // id is updated before each lookup, so when the chain stops it holds the first missing view
      // in this order.
      int id = R.id.referralDashboardCurrentDiscountText;
      RockyTextView currentDiscountText = (RockyTextView)a_2.a(view, id);
      if (currentDiscountText != null) {
         id = R.id.referral_dashboard_friend_count_layout;
         RelativeLayout friendCountLayout = (RelativeLayout)a_2.a(view, id);
         if (friendCountLayout != null) {
            id = R.id.referralDashboardFriendCountText;
            RockyTextView friendCountText = (RockyTextView)a_2.a(view, id);
            if (friendCountText != null) {
               id = R.id.referralDashboardInvisibleMargin;
               View invisibleMargin = a_2.a(view, id);
               if (invisibleMargin != null) {
                  id = R.id.referral_dashboard_invite_button;
                  RockyButton inviteButton = (RockyButton)a_2.a(view, id);
                  if (inviteButton != null) {
                     id = R.id.referral_info_layout;
                     LinearLayout infoLayout = (LinearLayout)a_2.a(view, id);
                     if (infoLayout != null) {
                        id = R.id.referral_layout;
                        RelativeLayout referralLayout = (RelativeLayout)a_2.a(view, id);
                        if (referralLayout != null) {
                           id = R.id.referral_subtitle;
                           RockyTextView subtitle = (RockyTextView)a_2.a(view, id);
                           if (subtitle != null) {
                              id = R.id.referral_title;
                              RockyTextView title = (RockyTextView)a_2.a(view, id);
                              if (title != null) {
                                 id = R.id.tutorialFocus3;
                                 View tutorialFocus = a_2.a(view, id);
                                 if (tutorialFocus != null) {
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

      // Reached only when some lookup returned null; the message names that id's resource.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      // Callers get a NullPointerException for a missing view, not a resource exception.
      throw new NullPointerException(message.toString());
   }
}
