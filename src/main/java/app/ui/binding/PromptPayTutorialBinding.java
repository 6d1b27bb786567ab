/*
 * Binds the PromptPay tutorial screen's relative root, a close button and a background image. Both
 * inflate overloads feed bind, which requires both child views before it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class PromptPayTutorialBinding {
  private final RelativeLayout rootView;

  public final RockyButton closeButton;

  public final RockyImageView tutorialBackground;

  private PromptPayTutorialBinding(RelativeLayout rootView,
      RockyButton closeButton, RockyImageView tutorialBackground) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.tutorialBackground = tutorialBackground;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static PromptPayTutorialBinding inflate(LayoutInflater inflater) {
    // A null parent with false skips the addView branch, and the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static PromptPayTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while the add is deferred. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_promptpay_payment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromptPayTutorialBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The close button is checked before the background. If both are absent, the message names
    // close_button.
    missingId: {
      id = R.id.close_button;
      RockyButton closeButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tutorial_background;
      RockyImageView tutorialBackground = (RockyImageView) ViewBindings.findChildViewById(rootView, id);
      if (tutorialBackground == null) {
        break missingId;
      }

      // The root is cast directly. A root that is not a RelativeLayout throws ClassCastException
      // rather than the missing-view message.
      return new PromptPayTutorialBinding((RelativeLayout) rootView, closeButton,
          tutorialBackground);
    }
    // The resource name of the missing id becomes part of the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
