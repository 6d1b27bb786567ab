package com.gartavik.android.authentication.forgotpassword;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import viewbinding.RequiredViewFinder;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Only fields are bound here. No listener captures target, so it need not be final, but both
   * fields must stay visible to this package.
   */
  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {

    target.mResetPasswordEmailEditText = RequiredViewFinder.findRequiredViewAsType(source, R.id.resetPasswordEmailEditText, "field 'mResetPasswordEmailEditText'", RockyEditText.class);
    target.mResetPasswordButton = RequiredViewFinder.findRequiredViewAsType(source, R.id.resetPasswordButton, "field 'mResetPasswordButton'", RockyButton.class);
  }
}
