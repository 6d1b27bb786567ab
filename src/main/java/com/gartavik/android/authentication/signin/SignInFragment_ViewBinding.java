/*
 * Makes three sign-in buttons in the source view clickable and sends each debounced tap to a
 * matching method on the target fragment. No views are stored on the target, and a missing ID
 * makes the constructor throw.
 */
package com.gartavik.android.authentication.signin;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SignInFragment_ViewBinding implements Unbinder {
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.lineSignInButton, "method 'onLineSignInClick'");
    // All debouncing listeners share one enabled flag, so a tap on one button blocks taps on the
    // other two until the next frame. This keeps two sign-in calls from starting from the same
    // frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLineSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookSignInButton, "method 'onFacebookSignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.emailSignInButton, "method 'onEmailSignInClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmailSignInClick();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
