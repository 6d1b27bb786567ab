/*
 * Binds the number field of the target fragment and makes three views clickable: that field, a
 * next button and a contacts button. Each tap is debounced and sent to a target method. The number
 * field is both stored and clickable, so it is looked up once and then cast.
 */
package com.gartavik.android.billing.overview.view;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FindPayeeFragment_ViewBinding implements Unbinder {
  public FindPayeeFragment_ViewBinding(final FindPayeeFragment target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.number_text, "field 'numberText' and method 'onNumberTextClicked'");
    // castView checks that the view already found is a RockyEditText and throws with the field
    // name if it is not. The listener below goes on this same view.
    target.numberText = Utils.castView(view, R.id.number_text, "field 'numberText'", RockyEditText.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberTextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_button, "method 'onNextButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextButtonClicked();
      }
    });
    // The contacts button has no field, so its listener is its only link to the target.
    view = Utils.findRequiredView(source, R.id.contact_btn, "method 'onOpenContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenContacts();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
