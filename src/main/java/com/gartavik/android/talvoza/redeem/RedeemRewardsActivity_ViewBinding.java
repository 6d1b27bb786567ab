package com.gartavik.android.talvoza.redeem;

import android.view.View;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.nvanbenschoten.motion.ParallaxImageView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.RequiredViewFinder;
import z1.ViewClickListener;

public final class RedeemRewardsActivity_ViewBinding implements Unbinder {
  public RedeemRewardsActivity_ViewBinding(RedeemRewardsActivity target, View source) {
    target.animationView = RequiredViewFinder.findRequiredViewAsType(source, R.id.animation_view,
        "field 'animationView'", LottieAnimationView.class);
    target.background = RequiredViewFinder.findRequiredViewAsType(source, R.id.redeem_rewards_background,
        "field 'background'", ParallaxImageView.class);
    target.giftboxType = RequiredViewFinder.findRequiredViewAsType(source, R.id.redeem_reward_giftbox_type,
        "field 'giftboxType'", RockyTextView.class);
    // The button is looked up once as a plain View, so the same instance serves both the field
    // cast and the click listener below. The description names both uses.
    View view = RequiredViewFinder.findRequiredView(source, R.id.redeem_rewards_button,
        "field 'redeemRewardButton' and method 'onRedeemRewardsClicked'");
    target.redeemRewardButton = RequiredViewFinder.castView(view, R.id.redeem_rewards_button,
        "field 'redeemRewardButton'", RockyButton.class);
    // The listener captures target, so onRedeemRewardsClicked must stay non-private and take no
    // arguments. It runs on every click of this button.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View finder) {
        target.onRedeemRewardsClicked();
      }
    });
  }
}
