/*
 * Binds the environment-selection screen's linear root, its list and its confirm button. inflate
 * builds the tree and passes it to bind, which requires both child views before it builds the
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.android.common.views.RockyButton;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class EnvSelectionFragmentBinding {
  private final LinearLayout rootView;

  /**
   * The field name differs from its id. confirmButton is bound from R.id.confirmInButton and
   * envSelectionList from R.id.envSelectionRecyclerView, so renaming ids in the layout means
   * editing the lookups in bind, not the fields.
   */
  public final RockyButton confirmButton;

  public final RecyclerView envSelectionList;

  private EnvSelectionFragmentBinding(LinearLayout rootView,
      RockyButton confirmButton, RecyclerView envSelectionList) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.envSelectionList = envSelectionList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static EnvSelectionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params. The manual add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_env_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EnvSelectionFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The confirm button is checked before the list. If both are absent, the message names
    // confirmInButton.
    missingId: {
      id = R.id.confirmInButton;
      RockyButton confirmButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.envSelectionRecyclerView;
      RecyclerView envSelectionList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (envSelectionList == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a LinearLayout throws
      // ClassCastException.
      return new EnvSelectionFragmentBinding((LinearLayout) rootView, confirmButton,
          envSelectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
