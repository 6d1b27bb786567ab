package com.gartavik.android.payment.features.complete;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

/**
 * Binds PaymentCompleteActivity's views. target is final because the anonymous listeners call back
 * into it.
 */
public final class PaymentCompleteActivity_ViewBinding implements Unbinder {
  public PaymentCompleteActivity_ViewBinding(final PaymentCompleteActivity target, View source) {
    // One lookup serves both the typed field and the listener, so doneButton and the clicked view
    // are the same object.
    View view = RequiredViewFinder.findRequiredView(source, R.IdRes.done_button, "field 'doneButton' and method 'onDoneClicked'");
    target.doneButton = RequiredViewFinder.castRequiredView(view, R.IdRes.done_button, "field 'doneButton'", RockyButton.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    target.totalView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.total, "field 'totalView'", RockyAmountTextView.class);
    target.payeeInfoSection = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.payee_info_section, "field 'payeeInfoSection'", LinearLayout.class);
    target.phoneNumber = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.phone_number, "field 'phoneNumber'", RockyTextView.class);
    target.hiddenName = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.hidden_name, "field 'hiddenName'", RockyTextView.class);
    target.infoText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.info_text, "field 'infoText'", RockyTextView.class);
    // The save-image control is a LinearLayout, not a button. Any view can carry the listener, and
    // the cast type must match the layout.
    view = RequiredViewFinder.findRequiredView(source, R.IdRes.save_image_button, "field 'saveImageButton' and method 'onSaveImageClicked'");
    target.saveImageButton = RequiredViewFinder.castRequiredView(view, R.IdRes.save_image_button, "field 'saveImageButton'", LinearLayout.class);
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveImageClicked();
      }
    });
    target.rootView = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.payment_complete_root_view, "field 'rootView'", ScrollView.class);
  }
}
