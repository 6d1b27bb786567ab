/*
 * Assigns the mobile bank tutorial activity's `Toolbar` and its background image. The background
 * id must hold a `RockyImageView`, and the toolbar must be the AndroidX `Toolbar` class. No clicks
 * are wired.
 */
package com.gartavik.android.payment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class MobileBankTutorialActivity_ViewBinding implements Unbinder {
  public MobileBankTutorialActivity_ViewBinding(MobileBankTutorialActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.tutorial_background, "field 'background'", RockyImageView.class);
  }

  @Override
  public void unbind() {
  }
}
