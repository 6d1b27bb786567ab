/*
 * Finds the button with ID changeCurrentPackageButton under a ConstraintLayout root and exposes it
 * as a final field. bind is the only way to get an instance, and it throws when the button is
 * absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gartavik.android.common.views.RockyButton;

import io.finnmobile.R;

public final class ChangeCurrentPackageBinding {

  @NonNull
  public final RockyButton changeCurrentPackageButton;

  /**
   * Only the button is kept. The two layout arguments, which bind fills with the same root, are
   * dropped, so this binding has no getRoot.
   */
  private ChangeCurrentPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RockyButton changeCurrentPackageButton) {
    this.changeCurrentPackageButton = changeCurrentPackageButton;
  }

  @NonNull
  public static ChangeCurrentPackageBinding bind(@NonNull View rootView) {
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.changeCurrentPackageButton;
      RockyButton changeCurrentPackageButton = (RockyButton) ViewBindings.findChildViewById(rootView, R.id.changeCurrentPackageButton);
      if (changeCurrentPackageButton == null) {
        break missingId;
      }

      return new ChangeCurrentPackageBinding(rootLayout, rootLayout, changeCurrentPackageButton);
    }
    // Reached only through the break. getResourceName turns the numeric id into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
