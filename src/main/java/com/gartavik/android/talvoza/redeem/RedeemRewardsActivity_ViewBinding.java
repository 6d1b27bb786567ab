/*
 * Binds the redeem rewards activity: an animation view, a parallax background image, a gift box
 * label and the redeem button go into its fields, and a click on the button calls
 * onRedeemRewardsClicked. The button view serves both roles, so it is found once and kept here for
 * unbind, which nulls the four fields and then removes the listener.
 */
package com.gartavik.android.talvoza.redeem;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.nvanbenschoten.motion.ParallaxImageView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class RedeemRewardsActivity_ViewBinding implements Unbinder {
  private RedeemRewardsActivity target;

  private View viewRedeemRewardsButton;

  public RedeemRewardsActivity_ViewBinding(RedeemRewardsActivity target, View source) {
    this.target = target;
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view,
        "field 'animationView'", LottieAnimationView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.redeem_rewards_background,
        "field 'background'", ParallaxImageView.class);
    target.giftboxType = Utils.findRequiredViewAsType(source, R.id.redeem_reward_giftbox_type,
        "field 'giftboxType'", RockyTextView.class);
    // One lookup feeds both the field and the listener; castView then checks that the view is a
    // RockyButton and fails with the field's name if it is not.
    View view = Utils.findRequiredView(source, R.id.redeem_rewards_button,
        "field 'redeemRewardButton' and method 'onRedeemRewardsClicked'");
    target.redeemRewardButton = Utils.castView(view, R.id.redeem_rewards_button,
        "field 'redeemRewardButton'", RockyButton.class);
    viewRedeemRewardsButton = view;
    // Debounced, so taps that arrive before the posted reset are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View finder) {
        target.onRedeemRewardsClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RedeemRewardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.background = null;
    target.giftboxType = null;
    target.redeemRewardButton = null;

    viewRedeemRewardsButton.setOnClickListener(null);
    viewRedeemRewardsButton = null;
  }
}
