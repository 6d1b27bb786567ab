package com.gartavik.android.survey;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import io.finnmobile.R;

import binding.RequiredViewFinder;

/**
 * Fills the activity's view fields from source; the progress bar is fetched without a type, so it
 * is bound as a plain View.
 */
public final class SurveyWebViewActivity_ViewBinding implements Unbinder {
  public SurveyWebViewActivity_ViewBinding(SurveyWebViewActivity target, View source) {
    target.mWebView = RequiredViewFinder.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mToolbar = RequiredViewFinder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProgressBar = RequiredViewFinder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
  }
}
