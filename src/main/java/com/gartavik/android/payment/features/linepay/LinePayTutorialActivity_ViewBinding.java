package com.gartavik.android.payment.features.linepay;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import binding.RequiredViewFinder;

/**
 * Binds only the toolbar and the tutorial background. There are no click bindings, so target needs
 * no final modifier.
 */
public final class LinePayTutorialActivity_ViewBinding implements Unbinder {
  public LinePayTutorialActivity_ViewBinding(LinePayTutorialActivity target, View source) {
    target.toolbar = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.toolbar, "field 'toolbar'", Toolbar.class);
    target.background = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.tutorial_background, "field 'background'", RockyImageView.class);
  }
}
