/*
 * Wires the FAQ, live chat and call-us sections of a HelpActivity layout to its three click
 * handlers. Each view is kept so that unbind() can detach its listener and drop the view along
 * with the activity.
 */
package com.gartavik.android.help;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View viewFaqSection;

  private View viewLiveChatSection;

  private View viewCallUsSection;

  /**
   * The activity is final because the three anonymous listeners capture it. The view fields exist
   * only so unbind() can reach the views again.
   */
  public HelpActivity_ViewBinding(final HelpActivity activity, View source) {
    this.target = activity;
    View view;
    view = Utils.findRequiredView(source, R.id.faq_section, "method 'onFaqButtonClicked'");
    viewFaqSection = view;
    // The debouncing base drops rapid repeat taps, so one double tap does not start a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onFaqButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.live_chat_section, "method 'onChatButtonClicked'");
    viewLiveChatSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onChatButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.call_us_section, "method 'onCallSupportButtonClicked'");
    viewCallUsSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onCallSupportButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener ends the views' reference to the captured activity. A second unbind()
    // throws above because target is already null.
    viewFaqSection.setOnClickListener(null);
    viewFaqSection = null;
    viewLiveChatSection.setOnClickListener(null);
    viewLiveChatSection = null;
    viewCallUsSection.setOnClickListener(null);
    viewCallUsSection = null;
  }
}
