/*
 * Binds the payment fragment's layout in one pass. The root, amount, discount and pay-amount views
 * are assigned first. After them come the payment method rows: card, LINE Pay, PromptPay and
 * mobile banking, each a `ViewSwitcher` whose click expands it. Their recurring toggles, info
 * texts, bank choices and pay buttons follow. Each clickable view is found once, optionally cast
 * and stored, and then given a debouncing listener that calls a fragment method. Lookups run
 * strictly in order, so a missing or mistyped id throws and leaves every later field null and
 * every later listener unattached. `DebouncingOnClickListener` instances share one enabled flag,
 * so a second click on any of these views before the main thread's next pass is dropped.
 */
package com.gartavik.android.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class PaymentFragment_ViewBinding implements Unbinder {
  public PaymentFragment_ViewBinding(final PaymentFragment target, View source) {
    // The amount, discount and pay-amount fields use `RockyAmountTextView` while the discount
    // currency uses `RockyTextView`; each id must hold exactly a view of the stated class or
    // subclass.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.amount_due, "field 'amountView'", RockyAmountTextView.class);
    target.discountView = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountView'", RockyAmountTextView.class);
    target.discountCurrencyView = Utils.findRequiredViewAsType(source, R.id.discount_currency, "field 'discountCurrencyView'", RockyTextView.class);
    target.payAmountFrame = Utils.findRequiredViewAsType(source, R.id.pay_amount_frame, "field 'payAmountFrame'", RelativeLayout.class);
    target.payAmountView = Utils.findRequiredViewAsType(source, R.id.pay_amount, "field 'payAmountView'", RockyAmountTextView.class);
    // This credit toggle icon is only stored; no click listener is attached to it.
    target.useCreditToggleIcon = Utils.findRequiredViewAsType(source, R.id.icon_use_credit, "field 'useCreditToggleIcon'", RockyImageView.class);
    View view;
    // The card row is a `ViewSwitcher`; tapping it calls `onExpandCardItemView`, and the fragment
    // decides what to switch to.
    view = Utils.findRequiredView(source, R.id.item_payment_card, "field 'creditCardItemView' and method 'onExpandCardItemView'");
    target.creditCardItemView = Utils.castView(view, R.id.item_payment_card, "field 'creditCardItemView'", ViewSwitcher.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandCardItemView();
      }
    });
    // The saved-card list is bound between the card row and the LINE Pay row, so a missing list id
    // stops LINE Pay and everything after it from being wired.
    target.cardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_recycler_view, "field 'cardRecyclerView'", RecyclerView.class);
    // The same found-cast-listen sequence repeats for the LINE Pay row, reusing the local `view`
    // variable; each listener captures `target`, not `view`, so reuse is harmless.
    view = Utils.findRequiredView(source, R.id.item_payment_line_pay, "field 'linePayItemView' and method 'onExpandLinePayItemView'");
    target.linePayItemView = Utils.castView(view, R.id.item_payment_line_pay, "field 'linePayItemView'", ViewSwitcher.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandLinePayItemView();
      }
    });
    // PromptPay's row follows the same pattern and calls `onExpandPromptPayItemView`.
    view = Utils.findRequiredView(source, R.id.item_payment_prompt_pay, "field 'promptPayItemView' and method 'onExpandPromptPayItemView'");
    target.promptPayItemView = Utils.castView(view, R.id.item_payment_prompt_pay, "field 'promptPayItemView'", ViewSwitcher.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandPromptPayItemView();
      }
    });
    // Both recurring toggle icons are stored without listeners; clicks reach the fragment through
    // the enclosing recurring sections bound below.
    target.linePayRecurringToggleIcon = Utils.findRequiredViewAsType(source, R.id.icon_line_pay_recurring, "field 'linePayRecurringToggleIcon'", RockyImageView.class);
    target.cardRecurringToggleIcon = Utils.findRequiredViewAsType(source, R.id.icon_card_recurring, "field 'cardRecurringToggleIcon'", RockyImageView.class);
    target.linePayPromoText = Utils.findRequiredViewAsType(source, R.id.promo_label_text, "field 'linePayPromoText'", RockyTextView.class);
    target.paymentMethodSection = Utils.findRequiredViewAsType(source, R.id.payment_method_section, "field 'paymentMethodSection'", LinearLayout.class);
    target.linePayInfoText = Utils.findRequiredViewAsType(source, R.id.line_pay_info_text, "field 'linePayInfoText'", RockyTextView.class);
    // Tapping anywhere in this `RelativeLayout` section calls `onLinePayRecurringSectionClicked`,
    // the usual way the icon above gets toggled.
    view = Utils.findRequiredView(source, R.id.line_pay_recurring_section, "field 'linePayRecurringSection' and method 'onLinePayRecurringSectionClicked'");
    target.linePayRecurringSection = Utils.castView(view, R.id.line_pay_recurring_section, "field 'linePayRecurringSection'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinePayRecurringSectionClicked();
      }
    });
    // The card recurring section mirrors the LINE Pay one and calls
    // `onCardRecurringSectionClicked`.
    view = Utils.findRequiredView(source, R.id.card_recurring_section, "field 'cardRecurringSection' and method 'onCardRecurringSectionClicked'");
    target.cardRecurringSection = Utils.castView(view, R.id.card_recurring_section, "field 'cardRecurringSection'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCardRecurringSectionClicked();
      }
    });
    // The separator is kept as an untyped `View`, so only its presence is checked.
    target.linePayTermsSeperator = Utils.findRequiredView(source, R.id.line_pay_terms_seperator, "field 'linePayTermsSeperator'");
    // The terms text is both a stored `RockyTextView` and a click target for
    // `onLinePayTermsClicked`.
    view = Utils.findRequiredView(source, R.id.line_pay_terms_text, "field 'linePayTermsText' and method 'onLinePayTermsClicked'");
    target.linePayTermsText = Utils.castView(view, R.id.line_pay_terms_text, "field 'linePayTermsText'", RockyTextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinePayTermsClicked();
      }
    });
    // The mobile banking row is the fourth `ViewSwitcher` and calls `onExpandMobileItemView` when
    // tapped.
    view = Utils.findRequiredView(source, R.id.item_payment_mobile, "field 'mobileItemView' and method 'onExpandMobileItemView'");
    target.mobileItemView = Utils.castView(view, R.id.item_payment_mobile, "field 'mobileItemView'", ViewSwitcher.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExpandMobileItemView();
      }
    });
    target.mobileInfoText = Utils.findRequiredViewAsType(source, R.id.mobile_info_text, "field 'mobileInfoText'", RockyTextView.class);
    // The first bank choice is a clickable `RelativeLayout` calling `onFirstBankItemClicked`; its
    // checkbox is bound separately just below.
    view = Utils.findRequiredView(source, R.id.item_payment_mobile_first, "field 'mobileFirstItem' and method 'onFirstBankItemClicked'");
    target.mobileFirstItem = Utils.castView(view, R.id.item_payment_mobile_first, "field 'mobileFirstItem'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFirstBankItemClicked();
      }
    });
    // Both bank checkboxes are untyped `View` fields, so the layout may use any view class for the
    // check mark.
    target.mobileFirstCheckbox = Utils.findRequiredView(source, R.id.item_payment_mobile_first_checkbox, "field 'mobileFirstCheckbox'");
    // The second bank choice mirrors the first and calls `onSecondBankItemClicked`.
    view = Utils.findRequiredView(source, R.id.item_payment_mobile_second, "field 'mobileSecondItem' and method 'onSecondBankItemClicked'");
    target.mobileSecondItem = Utils.castView(view, R.id.item_payment_mobile_second, "field 'mobileSecondItem'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSecondBankItemClicked();
      }
    });
    target.mobileSecondCheckbox = Utils.findRequiredView(source, R.id.item_payment_mobile_second_checkbox, "field 'mobileSecondCheckbox'");
    // Logos are `RockyImageView`s and names are `RockyTextView`s, one of each per bank choice.
    target.mobileFirstLogo = Utils.findRequiredViewAsType(source, R.id.item_payment_mobile_first_logo, "field 'mobileFirstLogo'", RockyImageView.class);
    target.mobileFirstNameText = Utils.findRequiredViewAsType(source, R.id.item_payment_mobile_first_name, "field 'mobileFirstNameText'", RockyTextView.class);
    // Field `mobileFirstSecondLogo` is filled from `item_payment_mobile_second_logo`, the logo id
    // that goes with the second bank item.
    target.mobileFirstSecondLogo = Utils.findRequiredViewAsType(source, R.id.item_payment_mobile_second_logo, "field 'mobileFirstSecondLogo'", RockyImageView.class);
    target.mobileSecondNameText = Utils.findRequiredViewAsType(source, R.id.item_payment_mobile_second_name, "field 'mobileSecondNameText'", RockyTextView.class);
    // Mobile banking payment is started by this `RockyButton` through
    // `onMobileBankingPaymentButtonClicked`.
    view = Utils.findRequiredView(source, R.id.mobile_make_payment_button, "field 'mobilePayButton' and method 'onMobileBankingPaymentButtonClicked'");
    target.mobilePayButton = Utils.castView(view, R.id.mobile_make_payment_button, "field 'mobilePayButton'", RockyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMobileBankingPaymentButtonClicked();
      }
    });
    target.mobileBankInfoText = Utils.findRequiredViewAsType(source, R.id.mobile_bank_info_text, "field 'mobileBankInfoText'", RockyTextView.class);
    // The card payment button is stored as `mCardPaymentButton` and calls
    // `onCreditCardMakePaymentClicked`.
    view = Utils.findRequiredView(source, R.id.credit_card_make_payment_button, "field 'mCardPaymentButton' and method 'onCreditCardMakePaymentClicked'");
    target.mCardPaymentButton = Utils.castView(view, R.id.credit_card_make_payment_button, "field 'mCardPaymentButton'", RockyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCreditCardMakePaymentClicked();
      }
    });
    // The countdown text and the PromptPay notice `ConstraintLayout` are stored only; the notice
    // must be a `ConstraintLayout`.
    target.timeCounterText = Utils.findRequiredViewAsType(source, R.id.time_counter, "field 'timeCounterText'", RockyTextView.class);
    target.promptPayNoticeView = Utils.findRequiredViewAsType(source, R.id.prompt_pay_notice_view, "field 'promptPayNoticeView'", ConstraintLayout.class);
    // From here on, views are looked up only to attach listeners; no field holds them, so the
    // fragment can react to their clicks but cannot change them later.
    view = Utils.findRequiredView(source, R.id.line_pay_make_payment_button, "method 'onLinePayMakePaymentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinePayMakePaymentClicked();
      }
    });
    // Both LINE Pay help links call separate handlers, one for how to pay and one for how to sign
    // up.
    view = Utils.findRequiredView(source, R.id.line_pay_how_to_pay_text, "method 'onLinePayHowToPayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinePayHowToPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.line_pay_how_to_sign_up_text, "method 'onLinePayHowToSignUpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onLinePayHowToSignUpClicked();
      }
    });
    // PromptPay's pay button and help link are wired the same way as LINE Pay's.
    view = Utils.findRequiredView(source, R.id.prompt_pay_make_payment_button, "method 'onPromptPayMakePaymentClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPromptPayMakePaymentClicked();
      }
    });
    // The handler name `onProptPayHowToPayClicked` must match the fragment's method exactly for
    // this call to compile.
    view = Utils.findRequiredView(source, R.id.prompt_pay_how_to_pay_text, "method 'onProptPayHowToPayClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProptPayHowToPayClicked();
      }
    });
    // The add card button is the last binding, so every other lookup must succeed before it gets
    // its listener.
    view = Utils.findRequiredView(source, R.id.add_card_button, "method 'onAddCardButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddCardButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
