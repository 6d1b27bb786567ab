package com.gartavik.android.common.fragments;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.c_2;

/**
 * The target's four fields must stay non-private, since this class assigns them directly from the
 * same package. Each string names the field it fills.
 */
public final class RockyAlertDialog_ViewBinding implements Unbinder {
  public RockyAlertDialog_ViewBinding(RockyAlertDialog target, View source) {
    target.titleTextView = c_2.e(source, R.IdRes.title_text, "field 'titleTextView'", RockyTextView.class);
    target.messageTextView = c_2.e(source, R.IdRes.message_text, "field 'messageTextView'", RockyTextView.class);
    target.positiveButton = c_2.e(source, R.IdRes.positive_btn, "field 'positiveButton'", RockyButton.class);
    target.negativeButton = c_2.e(source, R.IdRes.negative_btn, "field 'negativeButton'", RockyButton.class);
  }
}
