/*
 * Binds the payment-complete screen's views into PaymentCompleteActivity and forwards taps on the
 * done and save-image buttons to onDoneClicked and onSaveImageClicked. The constructor finds each
 * view by id in source and throws if any is absent or of the wrong class. unbind nulls the eight
 * fields and removes both click listeners, and it may be called only once.
 */
package com.gartavik.android.payment.features.complete;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PaymentCompleteActivity_ViewBinding implements Unbinder {
  private PaymentCompleteActivity target;

  private View viewDoneButton;

  private View viewSaveImageButton;

  public PaymentCompleteActivity_ViewBinding(final PaymentCompleteActivity target, View source) {
    this.target = target;
    // The button is fetched untyped first so the same View can take the listener and also be cast
    // to RockyButton for the field; castView throws if the layout holds a different class.
    View view = Utils.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'onDoneClicked'");
    target.doneButton = Utils.castView(view, R.id.done_button, "field 'doneButton'", RockyButton.class);
    viewDoneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoneClicked();
      }
    });
    target.totalView = Utils.findRequiredViewAsType(source, R.id.total, "field 'totalView'", RockyAmountTextView.class);
    target.payeeInfoSection = Utils.findRequiredViewAsType(source, R.id.payee_info_section, "field 'payeeInfoSection'", LinearLayout.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", RockyTextView.class);
    target.hiddenName = Utils.findRequiredViewAsType(source, R.id.hidden_name, "field 'hiddenName'", RockyTextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.info_text, "field 'infoText'", RockyTextView.class);
    // Same two-step lookup as the done button: the save-image control is a LinearLayout, cast for
    // saveImageButton and kept untyped in viewSaveImageButton for unbind.
    view = Utils.findRequiredView(source, R.id.save_image_button, "field 'saveImageButton' and method 'onSaveImageClicked'");
    target.saveImageButton = Utils.castView(view, R.id.save_image_button, "field 'saveImageButton'", LinearLayout.class);
    viewSaveImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveImageClicked();
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.payment_complete_root_view, "field 'rootView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PaymentCompleteActivity target = this.target;
    // A second unbind throws here rather than failing later on the already nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doneButton = null;
    target.totalView = null;
    target.payeeInfoSection = null;
    target.phoneNumber = null;
    target.hiddenName = null;
    target.infoText = null;
    target.saveImageButton = null;
    target.rootView = null;

    // The listeners capture target, so removing them stops the buttons from keeping the finished
    // activity reachable.
    viewDoneButton.setOnClickListener(null);
    viewDoneButton = null;
    viewSaveImageButton.setOnClickListener(null);
    viewSaveImageButton = null;
  }
}
