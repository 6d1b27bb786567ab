/*
 * Binds the toolbar and the tutorial background image of LinePayTutorialActivity by id.
 * Construction throws if either view is missing or of the wrong type, and unbind clears both
 * fields and throws if called a second time.
 */
package com.gartavik.android.payment.features.linepay;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class LinePayTutorialActivity_ViewBinding implements Unbinder {
  private LinePayTutorialActivity target;

  public LinePayTutorialActivity_ViewBinding(LinePayTutorialActivity target, View source) {
    this.target = target;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.tutorial_background, "field 'background'", RockyImageView.class);
  }

  @Override
  public void unbind() {
    LinePayTutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.toolbar = null;
    target.background = null;
  }
}
