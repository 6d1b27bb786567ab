/*
 * Binds the survey activity's web view, toolbar and progress bar from the given source view into
 * the activity's fields, and nulls them again on unbind.
 */
package com.gartavik.android.survey;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class SurveyWebViewActivity_ViewBinding implements Unbinder {
  private SurveyWebViewActivity target;

  public SurveyWebViewActivity_ViewBinding(SurveyWebViewActivity target, View source) {
    this.target = target;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override
  public void unbind() {
    SurveyWebViewActivity target = this.target;
    // A second unbind fails here, because the first call already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mToolbar = null;
    target.mProgressBar = null;
  }
}
