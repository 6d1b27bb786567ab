/*
 * Wires the card-entry screen's views into CardActivity fields and routes taps on the add-card and
 * scan-card buttons to its handlers. The constructor looks up each view by id in source and fails
 * at once if one is missing or of the wrong type. unbind reverses this by nulling the fields and
 * detaching both listeners, and it may run only once per instance.
 */
package com.gartavik.android.payment.features.card;

import android.view.View;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyCreditCardEditText;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextInputLayout;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class CardActivity_ViewBinding implements Unbinder {
  private CardActivity target;

  /**
   * Kept so unbind can detach the add-card listener; the same view is also given to the activity
   * as mPayButton.
   */
  private View viewAddCardButton;

  /**
   * Held only for unbind, since the scan button has no field on the activity.
   */
  private View viewScanCardButton;

  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;
    target.cardNameLayout = Utils.findRequiredViewAsType(source, R.id.card_name_layout, "field 'cardNameLayout'", RockyTextInputLayout.class);
    target.cardNameText = Utils.findRequiredViewAsType(source, R.id.card_name, "field 'cardNameText'", RockyEditText.class);
    target.cardNumberLayout = Utils.findRequiredViewAsType(source, R.id.card_number_layout, "field 'cardNumberLayout'", RockyTextInputLayout.class);
    target.cardNumberText = Utils.findRequiredViewAsType(source, R.id.card_number, "field 'cardNumberText'", RockyCreditCardEditText.class);
    target.cardLogoImage = Utils.findRequiredViewAsType(source, R.id.card_logo, "field 'cardLogoImage'", RockyImageView.class);
    target.cardExpiryLayout = Utils.findRequiredViewAsType(source, R.id.card_expiry_layout, "field 'cardExpiryLayout'", RockyTextInputLayout.class);
    target.cardExpiryText = Utils.findRequiredViewAsType(source, R.id.card_expiry, "field 'cardExpiryText'", RockyEditText.class);
    target.cardCvvLayout = Utils.findRequiredViewAsType(source, R.id.card_cvv_layout, "field 'cardCvvLayout'", RockyTextInputLayout.class);
    target.cardCvvText = Utils.findRequiredViewAsType(source, R.id.card_cvv, "field 'cardCvvText'", RockyEditText.class);
    // The description names both the field and the method, so an error for a missing
    // add_card_button points at both uses.
    View view = Utils.findRequiredView(source, R.id.add_card_button, "field 'mPayButton' and method 'onAddCardButtonClicked'");
    target.mPayButton = view;
    viewAddCardButton = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap does not add the card twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddCardButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.scan_card_button, "method 'onScanCardButtonClicked'");
    viewScanCardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanCardButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CardActivity target = this.target;
    // Copying target to a local and clearing it first makes a second unbind stop here, rather than
    // failing later on the already cleared button references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNameLayout = null;
    target.cardNameText = null;
    target.cardNumberLayout = null;
    target.cardNumberText = null;
    target.cardLogoImage = null;
    target.cardExpiryLayout = null;
    target.cardExpiryText = null;
    target.cardCvvLayout = null;
    target.cardCvvText = null;
    target.mPayButton = null;

    // Each anonymous listener captures target, so leaving them attached would keep the activity
    // reachable through the views.
    viewAddCardButton.setOnClickListener(null);
    viewAddCardButton = null;
    viewScanCardButton.setOnClickListener(null);
    viewScanCardButton = null;
  }
}
