package com.gartavik.android.authentication.email;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyTextInputLayout;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import viewbinding.ViewClickListener;
import viewbinding.RequiredViewFinder;

public final class EmailSignInFragment_ViewBinding implements Unbinder {
  /**
   * target is final because the click listener below captures it. The fields are assigned
   * directly, so they must stay visible to this package.
   */
  public EmailSignInFragment_ViewBinding(final EmailSignInFragment target, View source) {

    target.mEmailTextInputLayout = RequiredViewFinder.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", RockyTextInputLayout.class);
    target.mPasswordTextInputLayout = RequiredViewFinder.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'mPasswordTextInputLayout'", RockyTextInputLayout.class);
    target.mEmailEditText = RequiredViewFinder.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmailEditText'", RockyEditText.class);
    target.mPasswordEditText = RequiredViewFinder.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", RockyEditText.class);
    target.mSignInButton = RequiredViewFinder.findRequiredViewAsType(source, R.id.signInButton, "field 'mSignInButton'", RockyButton.class);
    View view;
    // A single lookup serves both the field and the click listener, so the description names both.
    // That same View is then cast and stored.
    view = RequiredViewFinder.findRequiredView(source, R.id.forgotPasswordTextView, "field 'mForgotPasswordTextView' and method 'forgotPasswordClick'");
    target.mForgotPasswordTextView = RequiredViewFinder.castView(view, R.id.forgotPasswordTextView, "field 'mForgotPasswordTextView'", RockyTextView.class);
    // Clicks call target.forgotPasswordClick() for as long as this listener stays set on the view.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPasswordClick();
      }
    });
  }
}
