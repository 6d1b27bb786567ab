/*
 * Binds the redeem-complete dialog's message text and positive button from the given root view
 * into the dialog's fields, and unbind nulls them. No listener is set on the button here, so
 * unbind has none to remove.
 */
package com.gartavik.android.talvoza.redeem;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class RedeemRewardCompleteDialog_ViewBinding implements Unbinder {
  private RedeemRewardCompleteDialog target;

  public RedeemRewardCompleteDialog_ViewBinding(RedeemRewardCompleteDialog target, View source) {
    this.target = target;
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text,
        "field 'messageTextView'", RockyTextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positive_btn,
        "field 'positiveButton'", RockyButton.class);
  }

  @Override
  public void unbind() {
    RedeemRewardCompleteDialog target = this.target;
    // A repeat call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.positiveButton = null;
  }
}
