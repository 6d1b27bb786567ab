package com.gartavik.android.payment.features.card;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyCreditCardEditText;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextInputLayout;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

/**
 * Binds CardActivity's views from source into its fields. Every field here must stay non-private,
 * because this class assigns them directly.
 */
public final class CardActivity_ViewBinding implements Unbinder {
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    target.cardNameLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_name_layout, "field 'cardNameLayout'", RockyTextInputLayout.class);
    target.cardNameText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_name, "field 'cardNameText'", RockyEditText.class);
    target.cardNumberLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_number_layout, "field 'cardNumberLayout'", RockyTextInputLayout.class);
    target.cardNumberText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_number, "field 'cardNumberText'", RockyCreditCardEditText.class);
    target.cardLogoImage = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_logo, "field 'cardLogoImage'", RockyImageView.class);
    target.cardExpiryLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_expiry_layout, "field 'cardExpiryLayout'", RockyTextInputLayout.class);
    target.cardExpiryText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_expiry, "field 'cardExpiryText'", RockyEditText.class);
    target.cardCvvLayout = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_cvv_layout, "field 'cardCvvLayout'", RockyTextInputLayout.class);
    target.cardCvvText = RequiredViewFinder.findRequiredViewAsType(source, R.IdRes.card_cvv, "field 'cardCvvText'", RockyEditText.class);
    // The add-card button is kept as a plain View, so mPayButton gets no cast. The same lookup
    // also receives the click listener.
    View view = RequiredViewFinder.findRequiredView(source, R.IdRes.add_card_button, "field 'mPayButton' and method 'onAddCardButtonClicked'");
    target.mPayButton = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCardButtonClicked();
      }
    });
    // The scan button has no field; only its click is bound. Reusing the view variable is fine
    // because mPayButton already holds the earlier view.
    view = RequiredViewFinder.findRequiredView(source, R.IdRes.scan_card_button, "method 'onScanCardButtonClicked'");
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanCardButtonClicked();
      }
    });
  }
}
