/*
 * Wires the email sign-in screen's views into the fragment's fields and sends taps on the
 * forgot-password text to the fragment's forgotPasswordClick handler. The constructor looks up
 * each view by id in the given root view and assigns it to the fragment. unbind undoes this by
 * nulling those fields and detaching the listener. The binding keeps both the target and the
 * clickable view so unbind can clear each, and unbind works only once after construction.
 */
package com.gartavik.android.authentication.email;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyTextInputLayout;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EmailSignInFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private EmailSignInFragment target;

  /**
   * Kept apart from the fragment's field so the listener can still be removed after that field is
   * nulled.
   */
  private View viewForgotPasswordTextView;

  public EmailSignInFragment_ViewBinding(final EmailSignInFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the requested type.
    target.mEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailTextInputLayout, "field 'mEmailTextInputLayout'", RockyTextInputLayout.class);
    target.mPasswordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordTextInputLayout, "field 'mPasswordTextInputLayout'", RockyTextInputLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'mEmailEditText'", RockyEditText.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'mPasswordEditText'", RockyEditText.class);
    target.mSignInButton = Utils.findRequiredViewAsType(source, R.id.signInButton, "field 'mSignInButton'", RockyButton.class);
    View view;
    // Looked up as a plain View first because it both fills a field and takes a click handler;
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.forgotPasswordTextView, "field 'mForgotPasswordTextView' and method 'forgotPasswordClick'");
    target.mForgotPasswordTextView = Utils.castView(view, R.id.forgotPasswordTextView, "field 'mForgotPasswordTextView'", RockyTextView.class);
    viewForgotPasswordTextView = view;
    // Debounced so a quick double tap does not call forgotPasswordClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    EmailSignInFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTextInputLayout = null;
    target.mPasswordTextInputLayout = null;
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mSignInButton = null;
    target.mForgotPasswordTextView = null;

    // Removing the listener drops the view's reference to the fragment.
    viewForgotPasswordTextView.setOnClickListener(null);
    viewForgotPasswordTextView = null;
  }
}
