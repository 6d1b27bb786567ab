package com.gartavik.android.talvoza.redeem;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.RequiredViewFinder;

/**
 * Binds the same message and positive-button IDs as RedeemRewardDialog_ViewBinding, without
 * negative_btn or reward_image. The IDs resolve only within this dialog's source view.
 */
public final class RedeemRewardCompleteDialog_ViewBinding implements Unbinder {
  public RedeemRewardCompleteDialog_ViewBinding(RedeemRewardCompleteDialog target, View source) {
    target.messageTextView = RequiredViewFinder.findRequiredViewAsType(source, R.id.message_text,
        "field 'messageTextView'", RockyTextView.class);
    target.positiveButton = RequiredViewFinder.findRequiredViewAsType(source, R.id.positive_btn,
        "field 'positiveButton'", RockyButton.class);
  }
}
