/*
 * Finds the user name and phone number text views under a RelativeLayout root and exposes them as
 * fields. bind is the only entry point and throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

public final class UserInfoBinding {

  @NonNull
  public final RockyTextView userNameTextView;

  @NonNull
  public final RockyTextView userPhoneNumberTextView;

  /**
   * The root argument is not stored, so this binding offers no getRoot. bind casts the root to
   * RelativeLayout only after both lookups succeed, so another root type throws
   * ClassCastException.
   */
  private UserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull RockyTextView userNameTextView, @NonNull RockyTextView userPhoneNumberTextView) {
    this.userNameTextView = userNameTextView;
    this.userPhoneNumberTextView = userPhoneNumberTextView;
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.userNameTextView;
      RockyTextView userNameTextView = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.userNameTextView);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.userPhoneNumberTextView;
      RockyTextView userPhoneNumberTextView = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.userPhoneNumberTextView);
      if (userPhoneNumberTextView == null) {
        break missingId;
      }

      return new UserInfoBinding((RelativeLayout) rootView, userNameTextView, userPhoneNumberTextView);
    }
    // If userNameTextView is missing, userPhoneNumberTextView is never searched and the message
    // names userNameTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
