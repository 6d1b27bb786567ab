package com.gartavik.android.help;

import android.view.View;

import butterknife.Unbinder;

import io.finnmobile.R;

import z1.b_2;
import z1.c_2;

public final class HelpActivity_ViewBinding implements Unbinder {
  /**
   * activity is final so the anonymous listeners can capture it. Each string names the handler its
   * listener calls, so keep both in step on a rename. The listeners ignore the clicked view.
   */
  public HelpActivity_ViewBinding(final HelpActivity activity, View source) {
    View view;
    view = c_2.d(source, R.IdRes.faq_section, "method 'onFaqButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        activity.onFaqButtonClicked();
      }
    });
    view = c_2.d(source, R.IdRes.live_chat_section, "method 'onChatButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        activity.onChatButtonClicked();
      }
    });
    view = c_2.d(source, R.IdRes.call_us_section, "method 'onCallSupportButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View clickedView) {
        activity.onCallSupportButtonClicked();
      }
    });
  }
}
