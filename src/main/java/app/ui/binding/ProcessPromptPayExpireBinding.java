/*
 * Binds the PromptPay-expired payment failure screen inside a ScrollView. It exposes the failure
 * reason and subtitle text, the retry button, and the root itself as a public field instead of
 * through a getter. inflate passes the freshly inflated root to bind. bind checks seven child IDs
 * in order and casts the root before the last check, so the order decides which exception a
 * malformed tree raises.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class ProcessPromptPayExpireBinding {
  @NonNull
  public final RockyTextView paymentProcessFailReason;

  @NonNull
  public final RockyTextView paymentProcessFailSubtitle;

  /**
   * Callers reach the top-level view through this field. bind fills it with the same object it was
   * given, cast to ScrollView.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final RockyButton tryAgainButton;

  /**
   * Private, so instances come only from bind. rootView and root always arrive as the same
   * ScrollView.
   */
  private ProcessPromptPayExpireBinding(@NonNull ScrollView rootView,
      @NonNull RockyImageView paymentProcessAlertImage,
      @NonNull RockyTextView paymentProcessFailReason,
      @NonNull RockyTextView paymentProcessFailSubtitle,
      @NonNull ConstraintLayout paymentProcessFailureLayout,
      @NonNull RockyTextView paymentProcessSorry,
      @NonNull ConstraintLayout relativeLayout,
      @NonNull ScrollView root, @NonNull RockyButton tryAgainButton) {
    this.paymentProcessFailReason = paymentProcessFailReason;
    this.paymentProcessFailSubtitle = paymentProcessFailSubtitle;
    this.root = root;
    this.tryAgainButton = tryAgainButton;
  }

  @NonNull
  public static ProcessPromptPayExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProcessPromptPayExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's ScrollView itself, which bind then
    // casts. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_process_prompt_pay_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProcessPromptPayExpireBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id left at the failed lookup's ID, and that ID is named in the
    // exception below.
    missingId: {
      id = R.id.payment_process_alert_image;
      RockyImageView paymentProcessAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessAlertImage == null) {
        break missingId;
      }

      id = R.id.payment_process_fail_reason;
      RockyTextView paymentProcessFailReason = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessFailReason == null) {
        break missingId;
      }

      id = R.id.payment_process_fail_subtitle;
      RockyTextView paymentProcessFailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessFailSubtitle == null) {
        break missingId;
      }

      id = R.id.payment_process_failure_layout;
      ConstraintLayout paymentProcessFailureLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessFailureLayout == null) {
        break missingId;
      }

      id = R.id.payment_process_sorry;
      RockyTextView paymentProcessSorry = ViewBindings.findChildViewById(rootView, id);
      if (paymentProcessSorry == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      ConstraintLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // The cast runs before the try_again_button lookup. If the first six children exist but the
      // root is another ViewGroup type, bind throws ClassCastException instead of the missing-view
      // exception.
      ScrollView root = (ScrollView) rootView;

      id = R.id.try_again_button;
      RockyButton tryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // The first argument and root are both rootView cast to ScrollView, so they refer to the
      // same object.
      return new ProcessPromptPayExpireBinding((ScrollView) rootView, paymentProcessAlertImage,
          paymentProcessFailReason, paymentProcessFailSubtitle, paymentProcessFailureLayout,
          paymentProcessSorry, relativeLayout, root, tryAgainButton);
    }
    // getResourceName gives the package:type/entry form. A missing retry button, for example,
    // yields a message ending in id/try_again_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
