/*
 * Wraps the email-change completion layout: inflate builds the view tree and hands its root to
 * bind, which looks up each required child by ID and stops at the first one that is absent.
 * Callers reach the scroll container through getRoot and the done button and email text through
 * the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class EditEmailCompleteBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RockyButton doneButton;

  @NonNull
  public final RockyTextView emailText;

  private EditEmailCompleteBinding(@NonNull NestedScrollView rootView,
      @NonNull RockyImageView bgThankYou, @NonNull LinearLayout bottomSection,
      @NonNull RockyButton doneButton, @NonNull RockyTextView emailText) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.emailText = emailText;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EditEmailCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditEmailCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, and bind
    // casts that root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_email_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditEmailCompleteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID, so the
    // message below names it. For example, a missing done button leaves id at R.id.doneButton.
    missingId: {
      id = R.id.bg_thank_you;
      RockyImageView bgThankYou = ViewBindings.findChildViewById(rootView, id);
      if (bgThankYou == null) {
        break missingId;
      }

      id = R.id.bottom_section;
      LinearLayout bottomSection = ViewBindings.findChildViewById(rootView, id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.doneButton;
      RockyButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.emailText;
      RockyTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      return new EditEmailCompleteBinding((NestedScrollView) rootView, bgThankYou, bottomSection,
          doneButton, emailText);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/emailText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
