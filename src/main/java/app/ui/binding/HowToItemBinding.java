/*
 * Gives typed access to the two children of the item_how_to layout, a description text view and an
 * image, under a ConstraintLayout root. inflate builds the view tree and hands it to bind. bind
 * finds and casts each child and throws if one is absent. getRoot returns the root so a caller can
 * place it in a parent or list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

public final class HowToItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RockyTextView descriptionInfo;

  @NonNull
  public final RockyImageView helpImage;

  private HowToItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RockyTextView descriptionInfo, @NonNull RockyImageView helpImage) {
    this.rootView = rootView;
    this.descriptionInfo = descriptionInfo;
    this.helpImage = helpImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; parent is passed only so the root gets fitting layout parameters.
    // Attaching by hand afterwards keeps the result the item root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_how_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.description_info;
      RockyTextView descriptionInfo = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.description_info);
      if (descriptionInfo == null) {
        break missingId;
      }

      // Lookups run in order, so the error names the first absent ID. With description_info found
      // but help_image missing, id is help_image when the block is left.
      id = R.id.help_image;
      RockyImageView helpImage = (RockyImageView) ViewBindings.findChildViewById(rootView, R.id.help_image);
      if (helpImage == null) {
        break missingId;
      }

      // The root cast happens only after both children are found, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new HowToItemBinding((ConstraintLayout) rootView, descriptionInfo, helpImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
