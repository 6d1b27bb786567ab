package com.gartavik.android.internationalservice;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.c_2;

public final class RoamingInstructionActivity_ViewBinding implements Unbinder {
  /**
   * settingsText1 and settingsText2 must stay non-private for these direct assignments. Each
   * string names its field.
   */
  public RoamingInstructionActivity_ViewBinding(RoamingInstructionActivity target, View source) {
    target.settingsText1 = c_2.e(source, R.IdRes.roaming_settings_text_1, "field 'settingsText1'", RockyTextView.class);
    target.settingsText2 = c_2.e(source, R.IdRes.roaming_settings_text_2, "field 'settingsText2'", RockyTextView.class);
  }
}
