/*
 * Binds the success screen: stores the email text view on the activity and sends taps on the done
 * button to onDoneClick through a listener that ignores rapid repeat taps. unbind nulls the field,
 * removes the listener and drops its references, and throws if called a second time.
 */
package com.gartavik.android.authentication.forgotpassword;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ForgotPasswordSuccessActivity_ViewBinding implements Unbinder {
  private ForgotPasswordSuccessActivity target;

  /**
   * Kept because the done button has no field on the activity but its listener must still be
   * removed on unbind.
   */
  private View viewDoneBtn;

  public ForgotPasswordSuccessActivity_ViewBinding(final ForgotPasswordSuccessActivity target, View source) {
    this.target = target;

    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.emailTextView, "field 'mEmailTextView'", RockyTextView.class);
    View view;
    // The button is looked up only to attach the click handler and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.done_btn, "method 'onDoneClick'");
    viewDoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailTextView = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    viewDoneBtn.setOnClickListener(null);
    viewDoneBtn = null;
  }
}
