/*
 * Binds the profile screen: rows for full name, email and billing address, a fingerprint section
 * and a notification section that each hold a switch, and a sign-out button. inflate builds the
 * tree and passes it to bind. bind requires seventeen child views before it builds the binding,
 * but the binding keeps only ten of them plus the root. The titles, the fingerprint subtitle and
 * the notification container are checked for presence and then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding {
  private final RelativeLayout rootView;

  public final LinearLayout billingAddressLayout;

  public final RockyTextView billingAddressTextView;

  public final LinearLayout emailLayout;

  public final RockyTextView emailTextView;

  /**
   * This is the platform android.widget.Switch, not one of the Rocky views. A layout that uses a
   * switch class outside that hierarchy fails the cast in bind with ClassCastException.
   */
  public final Switch fingerprintEnableSwitch;

  /**
   * The fingerprint container is kept as a field, while its notification counterpart is only
   * checked in bind and not kept.
   */
  public final RelativeLayout fingerprintSection;

  public final LinearLayout fullNameLayout;

  public final RockyTextView fullNameTextView;

  public final Switch notificationAlertEnableSwitch;

  public final RockyButton signOutButton;

  /**
   * The constructor receives all seventeen views but assigns only ten. The titles,
   * fingerprintSectionSubtitle and the notification section with its title are not stored, so they
   * are unreachable through the binding.
   */
  private ProfileFragmentBinding(RelativeLayout rootView,
      LinearLayout billingAddressLayout, RockyTextView billingAddressTextView,
      RockyTextView billingAddressTitle, LinearLayout emailLayout,
      RockyTextView emailTextView, RockyTextView emailTitle,
      Switch fingerprintEnableSwitch, RelativeLayout fingerprintSection,
      RockyTextView fingerprintSectionSubtitle,
      RockyTextView fingerprintSectionTitle, LinearLayout fullNameLayout,
      RockyTextView fullNameTextView, RockyTextView fullNameTitle,
      Switch notificationAlertEnableSwitch,
      RelativeLayout notificationSection,
      RockyTextView notificationSectionTitle, RockyButton signOutButton) {
    this.rootView = rootView;
    this.billingAddressLayout = billingAddressLayout;
    this.billingAddressTextView = billingAddressTextView;
    this.emailLayout = emailLayout;
    this.emailTextView = emailTextView;
    this.fingerprintEnableSwitch = fingerprintEnableSwitch;
    this.fingerprintSection = fingerprintSection;
    this.fullNameLayout = fullNameLayout;
    this.fullNameTextView = fullNameTextView;
    this.notificationAlertEnableSwitch = notificationAlertEnableSwitch;
    this.signOutButton = signOutButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ProfileFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Deferring the add lets a non-null parent supply layout params. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Seventeen lookups run in a fixed order, and id is updated before each, so the first absent
    // view is the one named. For example, if the whole fingerprint section is removed with its
    // children, fingerprintEnableSwitch is checked before fingerprintSection, so the message names
    // the switch.
    missingId: {
      id = R.id.billingAddressLayout;
      LinearLayout billingAddressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }

      id = R.id.billingAddressTextView;
      RockyTextView billingAddressTextView = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTextView == null) {
        break missingId;
      }

      id = R.id.billingAddressTitle;
      RockyTextView billingAddressTitle = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTitle == null) {
        break missingId;
      }

      id = R.id.emailLayout;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      RockyTextView emailTextView = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      id = R.id.emailTitle;
      RockyTextView emailTitle = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.fingerprintEnableSwitch;
      // The cast requires android.widget.Switch or a subclass. Any other view under this id throws
      // ClassCastException here.
      Switch fingerprintEnableSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintEnableSwitch == null) {
        break missingId;
      }

      id = R.id.fingerprintSection;
      RelativeLayout fingerprintSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSection == null) {
        break missingId;
      }

      id = R.id.fingerprintSectionSubtitle;
      RockyTextView fingerprintSectionSubtitle =
          (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSectionSubtitle == null) {
        break missingId;
      }

      id = R.id.fingerprintSectionTitle;
      RockyTextView fingerprintSectionTitle =
          (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintSectionTitle == null) {
        break missingId;
      }

      id = R.id.fullNameLayout;
      LinearLayout fullNameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullNameLayout == null) {
        break missingId;
      }

      id = R.id.fullNameTextView;
      RockyTextView fullNameTextView = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (fullNameTextView == null) {
        break missingId;
      }

      id = R.id.fullNameTitle;
      RockyTextView fullNameTitle = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (fullNameTitle == null) {
        break missingId;
      }

      id = R.id.notificationAlertEnableSwitch;
      Switch notificationAlertEnableSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (notificationAlertEnableSwitch == null) {
        break missingId;
      }

      // The notification container must exist for binding to succeed, even though the constructor
      // does not keep it.
      id = R.id.notificationSection;
      RelativeLayout notificationSection = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notificationSection == null) {
        break missingId;
      }

      id = R.id.notificationSectionTitle;
      RockyTextView notificationSectionTitle =
          (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationSectionTitle == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      RockyButton signOutButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // The root is cast directly. A root that is not a RelativeLayout fails with
      // ClassCastException instead of the missing-view message.
      return new ProfileFragmentBinding((RelativeLayout) rootView, billingAddressLayout,
          billingAddressTextView, billingAddressTitle, emailLayout, emailTextView, emailTitle,
          fingerprintEnableSwitch, fingerprintSection, fingerprintSectionSubtitle,
          fingerprintSectionTitle, fullNameLayout, fullNameTextView, fullNameTitle,
          notificationAlertEnableSwitch, notificationSection, notificationSectionTitle,
          signOutButton);
    }
    // The resource name of the first missing id is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
