/*
 * Finds the reset-password email field and button by id in the given root view and stores them on
 * the forgot-password fragment. unbind nulls both fields, and no click handlers are attached here.
 */
package com.gartavik.android.authentication.forgotpassword;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class ForgotPasswordFragment_ViewBinding implements Unbinder {
  private ForgotPasswordFragment target;

  public ForgotPasswordFragment_ViewBinding(ForgotPasswordFragment target, View source) {
    this.target = target;

    // Throws, with the quoted field name in the message, if either view is missing or of another
    // type.
    target.mResetPasswordEmailEditText = Utils.findRequiredViewAsType(source, R.id.resetPasswordEmailEditText, "field 'mResetPasswordEmailEditText'", RockyEditText.class);
    target.mResetPasswordButton = Utils.findRequiredViewAsType(source, R.id.resetPasswordButton, "field 'mResetPasswordButton'", RockyButton.class);
  }

  @Override
  public void unbind() {
    ForgotPasswordFragment target = this.target;
    // unbind works once; the target is cleared first so any later call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResetPasswordEmailEditText = null;
    target.mResetPasswordButton = null;
  }
}
