package com.gartavik.android.billing.overview.view;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import z1.b_2;
import z1.c_2;

public final class FindPayeeFragment_ViewBinding implements Unbinder {
  public FindPayeeFragment_ViewBinding(final FindPayeeFragment target, View source) {
    View view;
    // numberText is both a field and clickable. The field comes from the same view that receives
    // the listener, so both refer to one widget.
    view = c_2.d(source, R.id.number_text, "field 'numberText' and method 'onNumberTextClicked'");
    target.numberText = c_2.b(view, R.id.number_text, "field 'numberText'", RockyEditText.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onNumberTextClicked();
      }
    });
    // The next and contact buttons are not stored. They only forward clicks to the target.
    view = c_2.d(source, R.id.next_button, "method 'onNextButtonClicked'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onNextButtonClicked();
      }
    });
    view = c_2.d(source, R.id.contact_btn, "method 'onOpenContacts'");
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onOpenContacts();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
