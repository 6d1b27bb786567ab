/*
 * Binds the package change confirmation screen. Text fields for package name, price, data/voice,
 * extra data/voice and effective dates are assigned first. Then the done button is stored and
 * given a debouncing listener that calls `onDoneClicked`. Finally three plain `TextView` fields
 * are filled. The constructor must finish before the activity reads any of these fields, since
 * each is set only here.
 */
package com.gartavik.android.packages;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PackageChangeCompleteActivity_ViewBinding implements Unbinder {
  public PackageChangeCompleteActivity_ViewBinding(final PackageChangeCompleteActivity target, View source) {
    // Each of these six ids must resolve to a `RockyTextView`; the first one that is absent or of
    // another class throws and stops every assignment after it.
    target.packageNameTextView = Utils.findRequiredViewAsType(source, R.id.packageNameTextView, "field 'packageNameTextView'", RockyTextView.class);
    target.packagePriceTextView = Utils.findRequiredViewAsType(source, R.id.packagePriceTextView, "field 'packagePriceTextView'", RockyTextView.class);
    target.packageDataVoiceTextView = Utils.findRequiredViewAsType(source, R.id.packageDataVoiceTextView, "field 'packageDataVoiceTextView'", RockyTextView.class);
    target.extraPackageDataVoiceTextView = Utils.findRequiredViewAsType(source, R.id.extraPackageDataVoiceTextView, "field 'extraPackageDataVoiceTextView'", RockyTextView.class);
    target.effectiveDateTextView = Utils.findRequiredViewAsType(source, R.id.effectiveDateTextView, "field 'effectiveDateTextView'", RockyTextView.class);
    target.relevantEffectiveDateTextView = Utils.findRequiredViewAsType(source, R.id.relevantEffectiveDateTextView, "field 'relevantEffectiveDateTextView'", RockyTextView.class);
    View view;
    // The done button is looked up once and used twice: `castView` checks that it is a
    // `RockyButton` for the `doneButton` field, and the same view object receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.done_btn, "field 'doneButton' and method 'onDoneClicked'");
    target.doneButton = Utils.castView(view, R.id.done_btn, "field 'doneButton'", RockyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
    // These three are typed as plain `TextView`, so any `TextView` subclass under these ids passes
    // the check. They are bound after the listener, so a failure here leaves `doneButton` already
    // set.
    target.mThankyouTextView = Utils.findRequiredViewAsType(source, R.id.thankyouTextView, "field 'mThankyouTextView'", TextView.class);
    target.mPackageDescTextView = Utils.findRequiredViewAsType(source, R.id.packageDescTextView, "field 'mPackageDescTextView'", TextView.class);
    target.packageChangeDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.packageChangeDescription, "field 'packageChangeDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
