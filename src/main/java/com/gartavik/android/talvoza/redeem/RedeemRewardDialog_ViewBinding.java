/*
 * Binds the redeem dialog's message text, its positive and negative buttons and the reward image
 * from the given root view into the dialog's fields, and clears all four on unbind. No click
 * listener is attached here, so unbind only nulls fields. Each lookup is required: a layout that
 * lacks one of these ids, or holds a different widget type under it, fails while this object is
 * built.
 */
package com.gartavik.android.talvoza.redeem;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class RedeemRewardDialog_ViewBinding implements Unbinder {
  private RedeemRewardDialog target;

  public RedeemRewardDialog_ViewBinding(RedeemRewardDialog target, View source) {
    this.target = target;
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text,
        "field 'messageTextView'", RockyTextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positive_btn,
        "field 'positiveButton'", RockyButton.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negative_btn,
        "field 'negativeButton'", RockyButton.class);
    target.rewardImage = Utils.findRequiredViewAsType(source, R.id.reward_image,
        "field 'rewardImage'", RockyImageView.class);
  }

  @Override
  public void unbind() {
    RedeemRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.rewardImage = null;
  }
}
