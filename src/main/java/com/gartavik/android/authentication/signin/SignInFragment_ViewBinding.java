package com.gartavik.android.authentication.signin;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.b_2;
import z1.c_2;

/**
 * Stores no fields. Each of the three sign-in buttons only gets a listener that calls its handler
 * on the target.
 */
public final class SignInFragment_ViewBinding implements Unbinder {
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    View view;
    view = c_2.d(source, R.id.lineSignInButton, "method 'onLineSignInClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onLineSignInClick();
      }
    });
    view = c_2.d(source, R.id.facebookSignInButton, "method 'onFacebookSignInClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onFacebookSignInClick();
      }
    });
    view = c_2.d(source, R.id.emailSignInButton, "method 'onEmailSignInClick'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onEmailSignInClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
