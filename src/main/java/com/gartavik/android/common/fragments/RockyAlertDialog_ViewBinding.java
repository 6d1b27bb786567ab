/*
 * Binds the title and message text views and the positive and negative buttons of a
 * RockyAlertDialog from a source view. unbind() later clears those four fields so the dialog stops
 * holding its views.
 */
package com.gartavik.android.common.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class RockyAlertDialog_ViewBinding implements Unbinder {
  private RockyAlertDialog target;

  public RockyAlertDialog_ViewBinding(RockyAlertDialog target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException if the id is missing from source or the view has
    // another class. The quoted field name is what appears in that message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleTextView'", RockyTextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageTextView'", RockyTextView.class);
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positive_btn, "field 'positiveButton'", RockyButton.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negative_btn, "field 'negativeButton'", RockyButton.class);
  }

  @Override
  public void unbind() {
    RockyAlertDialog target = this.target;
    // A second unbind() fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.messageTextView = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
