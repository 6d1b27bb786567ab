/*
 * Binds the two roaming-settings text views of a RoamingInstructionActivity into its fields and
 * clears them in unbind(), which throws if called a second time.
 */
package com.gartavik.android.internationalservice;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class RoamingInstructionActivity_ViewBinding implements Unbinder {
  private RoamingInstructionActivity target;

  public RoamingInstructionActivity_ViewBinding(RoamingInstructionActivity target, View source) {
    this.target = target;
    target.settingsText1 = Utils.findRequiredViewAsType(source, R.id.roaming_settings_text_1, "field 'settingsText1'", RockyTextView.class);
    target.settingsText2 = Utils.findRequiredViewAsType(source, R.id.roaming_settings_text_2, "field 'settingsText2'", RockyTextView.class);
  }

  @Override
  public void unbind() {
    RoamingInstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields releases the views, so the activity no longer keeps the old layout
    // reachable after unbinding.
    target.settingsText1 = null;
    target.settingsText2 = null;
  }
}
