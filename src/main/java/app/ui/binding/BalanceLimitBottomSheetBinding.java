/*
 * Gives typed access to the balance-limit bottom sheet's amount input, clear button and done
 * button, so callers need no lookups of their own. inflate builds the view tree and passes it to
 * bind. bind also works alone on a tree inflated elsewhere, and it requires five views to exist
 * before it builds the binding. Once built, the object holds only these final references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class BalanceLimitBottomSheetBinding {
  private final RelativeLayout rootView;

  public final RockyEditText balanceLimitAmount;

  public final RockyImageView clearBtn;

  public final RockyButton doneBtn;

  /**
   * The label and divider arrive only because bind requires them. No field keeps them, so callers
   * cannot reach them through this binding, yet removing either from the layout still makes bind
   * throw.
   */
  private BalanceLimitBottomSheetBinding(RelativeLayout rootView,
      RockyEditText balanceLimitAmount, RockyTextView balanceLimitLabel,
      RockyImageView clearButton, RockyButton doneButton,
      View lineDivider) {
    this.rootView = rootView;
    this.balanceLimitAmount = balanceLimitAmount;
    this.clearBtn = clearButton;
    this.doneBtn = doneButton;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BalanceLimitBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout params while the
    // add is deferred to the next line. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_balance_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BalanceLimitBottomSheetBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Because id is set before each lookup, one throw site can report whichever view failed. For
    // example, if clearBtn and doneBtn are both absent, the break at clearBtn leaves id holding
    // R.id.clearBtn, so the message names clearBtn and doneBtn is never searched.
    missingId: {
      id = R.id.balanceLimitAmount;
      RockyEditText balanceLimitAmount = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (balanceLimitAmount == null) {
        break missingId;
      }

      id = R.id.balance_limit_label;
      RockyTextView balanceLimitLabel = (RockyTextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceLimitLabel == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      RockyImageView clearButton = (RockyImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      RockyButton doneButton = (RockyButton) ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // The root is cast, not looked up by id. A root that is not a RelativeLayout fails here with
      // ClassCastException; each typed cast above fails the same way on a view of another class.
      return new BalanceLimitBottomSheetBinding((RelativeLayout) rootView, balanceLimitAmount,
          balanceLimitLabel, clearButton, doneButton, lineDivider);
    }
    // getResourceName turns the int id into its resource name, so the message names the view by
    // its layout id rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
