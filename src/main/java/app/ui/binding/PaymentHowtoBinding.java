/*
 * Binds the payment how-to screen: a ViewPager2 of instructions, a page indicator, a close button,
 * and a next control with a separate label. inflate builds the layout and passes its root to bind,
 * which requires all five views and throws with the first missing ID's name. An instance exists
 * only after every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentHowtoBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RockyButton closeButton;

  /**
   * Filled from R.id.instruction_page. The field name differs from that ID, so a search by ID will
   * not match this name.
   */
  @NonNull
  public final ViewPager2 instructionPager;

  /**
   * The next control is a ConstraintLayout rather than a button view, and its visible text lives
   * in nextButtonLabel.
   */
  @NonNull
  public final ConstraintLayout nextButton;

  @NonNull
  public final RockyTextView nextButtonLabel;

  @NonNull
  public final RockyTextView pageIndicator;

  private PaymentHowtoBinding(@NonNull ConstraintLayout rootView, @NonNull RockyButton closeButton,
      @NonNull ViewPager2 instructionPage, @NonNull ConstraintLayout nextButton,
      @NonNull RockyTextView nextButtonLabel, @NonNull RockyTextView pageIndicator) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.instructionPager = instructionPage;
    this.nextButton = nextButton;
    this.nextButtonLabel = nextButtonLabel;
    this.pageIndicator = pageIndicator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHowtoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHowtoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root for bind's cast. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_payment_howto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHowtoBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to that ID, so for a missing page indicator the
    // message ends in id/page_indicator.
    missingId: {
      id = R.id.close_button;
      RockyButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.instruction_page;
      ViewPager2 instructionPage = ViewBindings.findChildViewById(rootView, id);
      if (instructionPage == null) {
        break missingId;
      }

      id = R.id.next_button;
      ConstraintLayout nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_label;
      RockyTextView nextButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonLabel == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      RockyTextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PaymentHowtoBinding((ConstraintLayout) rootView, closeButton, instructionPage,
          nextButton, nextButtonLabel, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
