/*
 * Binds the PromptPay payment screen: a toolbar, a QR code image, amount and reference texts, a
 * timer text, how-to-pay and save-QR buttons, and an inner scroll view, all inside a linear root.
 * The inflate overloads build the tree and pass it to bind. bind requires eighteen child views
 * before it builds the binding, but the binding keeps eight of them plus the root. Labels, units,
 * icons, dividers and shop-name texts are checked and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class PromptPayProcessBinding {
  private final LinearLayout rootView;

  public final RockyTextView amountPayText;

  public final RockyButton howToPayButton;

  /**
   * Bound from R.id.iv_qrcode. The separate icon under R.id.ic_prompt_pay is checked in bind but
   * not kept.
   */
  public final RockyImageView qrcodeImage;

  /**
   * This is a descendant found by id, distinct from the LinearLayout that getRoot returns.
   */
  public final ScrollView promptPayRootView;

  public final RockyTextView referenceText;

  public final RockyButton saveQrcodeButton;

  public final RockyTextView timerCounter;

  /**
   * This is the androidx.appcompat Toolbar. A platform Toolbar under R.id.toolbar would fail the
   * cast in bind with ClassCastException.
   */
  public final Toolbar toolbar;

  /**
   * Ten of the eighteen looked-up views are accepted here and not assigned: the amount unit, both
   * dividers, the icon, the info text, both shop-name texts, the reference label, the timer icon
   * and the timer unit.
   */
  private PromptPayProcessBinding(LinearLayout rootView,
      RockyTextView amountPayText, RockyTextView amountPayTextUnit,
      View divider, View divider1, RockyButton howToPayButton,
      RockyImageView promptPayIcon, RockyImageView qrcodeImage,
      RockyTextView promptPayInfoText, ScrollView promptPayRootView,
      RockyTextView promptPayShopNameLabelText,
      RockyTextView promptPayShopNameText, RockyTextView referenceLabelText,
      RockyTextView referenceText, RockyButton saveQrcodeButton,
      RockyTextView timerCounter, RockyImageView timerIcon,
      RockyTextView timerUnit, Toolbar toolbar) {
    this.rootView = rootView;
    this.amountPayText = amountPayText;
    this.howToPayButton = howToPayButton;
    this.qrcodeImage = qrcodeImage;
    this.promptPayRootView = promptPayRootView;
    this.referenceText = referenceText;
    this.saveQrcodeButton = saveQrcodeButton;
    this.timerCounter = timerCounter;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PromptPayProcessBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false skips the addView branch, and no parent supplies layout
    // params to the inflated root.
    return inflate(inflater, null, false);
  }

  public static PromptPayProcessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attach stays false. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_prompt_pay_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromptPayProcessBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eighteen lookups run in order with id set before each, so the first missing view is the one
    // reported. For example, if both timer_counter and toolbar are absent, the message names
    // timer_counter and toolbar is never searched.
    missingId: {
      id = R.id.amount_pay_text;
      RockyTextView amountPayText = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountPayText == null) {
        break missingId;
      }

      id = R.id.amount_pay_text_unit;
      RockyTextView amountPayTextUnit = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountPayTextUnit == null) {
        break missingId;
      }

      id = R.id.divider;
      // Both dividers are fetched as plain View with no cast, so any view class passes; they only
      // need to exist.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.how_to_pay_button;
      RockyButton howToPayButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (howToPayButton == null) {
        break missingId;
      }

      id = R.id.ic_prompt_pay;
      RockyImageView promptPayIcon = (RockyImageView) ViewBindings.findChildViewById(rootView, id);
      if (promptPayIcon == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      RockyImageView qrcodeImage = (RockyImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImage == null) {
        break missingId;
      }

      id = R.id.prompt_pay_info_text;
      RockyTextView promptPayInfoText = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (promptPayInfoText == null) {
        break missingId;
      }

      id = R.id.prompt_pay_root_view;
      // The cast requires a ScrollView under this id. This inner view is separate from the
      // LinearLayout root cast below.
      ScrollView promptPayRootView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (promptPayRootView == null) {
        break missingId;
      }

      id = R.id.prompt_pay_shop_name_label_text;
      RockyTextView promptPayShopNameLabelText =
          (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (promptPayShopNameLabelText == null) {
        break missingId;
      }

      id = R.id.prompt_pay_shop_name_text;
      RockyTextView promptPayShopNameText =
          (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (promptPayShopNameText == null) {
        break missingId;
      }

      id = R.id.reference_label_text;
      RockyTextView referenceLabelText = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (referenceLabelText == null) {
        break missingId;
      }

      id = R.id.reference_text;
      RockyTextView referenceText = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.save_qrcode_button;
      RockyButton saveQrcodeButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (saveQrcodeButton == null) {
        break missingId;
      }

      id = R.id.timer_counter;
      RockyTextView timerCounter = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (timerCounter == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      RockyImageView timerIcon = (RockyImageView) ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.timer_unit;
      RockyTextView timerUnit = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (timerUnit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A view under R.id.toolbar that is not an androidx Toolbar throws ClassCastException here.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast, not looked up by id. A root that is not a LinearLayout throws
      // ClassCastException.
      return new PromptPayProcessBinding((LinearLayout) rootView, amountPayText, amountPayTextUnit,
          divider, divider1, howToPayButton, promptPayIcon, qrcodeImage, promptPayInfoText,
          promptPayRootView, promptPayShopNameLabelText, promptPayShopNameText,
          referenceLabelText, referenceText, saveQrcodeButton, timerCounter, timerIcon, timerUnit,
          toolbar);
    }
    // The resource name of the first missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
