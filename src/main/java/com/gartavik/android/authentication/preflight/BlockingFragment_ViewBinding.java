/*
 * Finds the info layout in the source view and stores it on the target fragment. It then makes two
 * instruction texts clickable, each sending a debounced tap to its own target method. The
 * instruction views are not kept as fields.
 */
package com.gartavik.android.authentication.preflight;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BlockingFragment_ViewBinding implements Unbinder {
  public BlockingFragment_ViewBinding(final BlockingFragment target, View source) {
    target.infoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'infoLayout'", RelativeLayout.class);
    // The one local is reused for both lookups. Each listener must be attached before the next
    // lookup overwrites view, or both listeners would land on the second text.
    View view;
    view = Utils.findRequiredView(source, R.id.bottom_instruction_text_1, "method 'onInstruction1Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstruction1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_instruction_text_2, "method 'onInstruction2Click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInstruction2Click();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
