/*
 * Binds the control screen's scroll root, a how-to-use button and two panels. Each panel is
 * wrapped in its own binding class, built from the child view found for it. inflate creates the
 * tree and hands it to bind. bind resolves the views in a fixed order and passes each panel to
 * that panel's bind before it moves to the next lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.gartavik.android.common.views.RockyButton;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class ControlFragmentBinding {
  private final NestedScrollView rootView;

  public final RockyButton howToUseBtn;

  public final ChargeControlBinding panelChangeControl;

  public final DataControlBinding panelDataControl;

  /**
   * This is the same object getRoot returns, because bind casts the root view once for each.
   */
  public final NestedScrollView scrollView;

  private ControlFragmentBinding(NestedScrollView rootView,
      RockyButton howToUseButton, ChargeControlBinding panelChangeControl,
      DataControlBinding panelDataControl, NestedScrollView rootScrollView) {
    this.rootView = rootView;
    this.howToUseBtn = howToUseButton;
    this.panelChangeControl = panelChangeControl;
    this.panelDataControl = panelDataControl;
    this.scrollView = rootScrollView;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static ControlFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params even though attach is false here. With
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ControlFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id written before each lookup is what the throw reports. If panel_change_control is
    // missing, the break leaves id at that panel, and panel_data_control is never searched.
    missingId: {
      id = R.id.howToUseBtn;
      RockyButton howToUseButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (howToUseButton == null) {
        break missingId;
      }

      id = R.id.panel_change_control;
      View panelChangeControl = ViewBindings.findChildViewById(rootView, id);
      if (panelChangeControl == null) {
        break missingId;
      }
      // The panel view goes to its own binding class as soon as it is found. So if the data panel
      // is then missing, this nested binding has already been created and is discarded by the
      // throw.
      ChargeControlBinding binding_panelChangeControl = ChargeControlBinding.bind(panelChangeControl);

      id = R.id.panel_data_control;
      View panelDataControl = ViewBindings.findChildViewById(rootView, id);
      if (panelDataControl == null) {
        break missingId;
      }
      DataControlBinding binding_panelDataControl = DataControlBinding.bind(panelDataControl);

      // The root is cast directly instead of being searched by id. A root that is not a
      // NestedScrollView fails with ClassCastException rather than through the missing-view
      // message.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      return new ControlFragmentBinding((NestedScrollView) rootView, howToUseButton,
          binding_panelChangeControl, binding_panelDataControl, rootScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
