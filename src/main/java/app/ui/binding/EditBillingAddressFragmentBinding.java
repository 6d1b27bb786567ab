/*
 * Binds the billing-address edit form: seven text inputs for contact number, address lines,
 * district, subdistrict, province and postal code, held in a scroll root. inflate builds the tree
 * and hands it to bind. bind needs eight child views, the seven inputs plus a province container,
 * before it builds the binding. The binding then exposes the inputs and the root but not the
 * container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.gartavik.android.common.views.RockyEditText;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class EditBillingAddressFragmentBinding {
  private final ScrollView rootView;

  public final RockyEditText contactNumberEditText;

  public final RockyEditText districtEditText;

  public final RockyEditText line1EditText;

  public final RockyEditText line2EditText;

  public final RockyEditText postalCodeEditText;

  public final RockyEditText provinceEditText;

  public final RockyEditText subdistrictEditText;

  /**
   * provinceLayout is passed in but never assigned. The form exposes no handle to it, though bind
   * still requires it.
   */
  private EditBillingAddressFragmentBinding(ScrollView rootView,
      RockyEditText contactNumberEditText, RockyEditText districtEditText,
      RockyEditText line1EditText, RockyEditText line2EditText,
      RockyEditText postalCodeEditText, RockyEditText provinceEditText,
      RelativeLayout provinceLayout, RockyEditText subdistrictEditText) {
    this.rootView = rootView;
    this.contactNumberEditText = contactNumberEditText;
    this.districtEditText = districtEditText;
    this.line1EditText = line1EditText;
    this.line2EditText = line2EditText;
    this.postalCodeEditText = postalCodeEditText;
    this.provinceEditText = provinceEditText;
    this.subdistrictEditText = subdistrictEditText;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static EditBillingAddressFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attach stays false. The add happens below,
    // and only when attachToParent is true, in which case a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_edit_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EditBillingAddressFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Eight lookups run in order, with id updated before each, so the first missing view is the
    // one named. For example, if both postalCodeEditText and subdistrictEditText are absent, the
    // break at postalCodeEditText stops the search and the message names it.
    missingId: {
      id = R.id.contactNumberEditText;
      RockyEditText contactNumberEditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactNumberEditText == null) {
        break missingId;
      }

      id = R.id.districtEditText;
      RockyEditText districtEditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (districtEditText == null) {
        break missingId;
      }

      id = R.id.line1EditText;
      RockyEditText line1EditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (line1EditText == null) {
        break missingId;
      }

      id = R.id.line2EditText;
      RockyEditText line2EditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (line2EditText == null) {
        break missingId;
      }

      id = R.id.postalCodeEditText;
      RockyEditText postalCodeEditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (postalCodeEditText == null) {
        break missingId;
      }

      id = R.id.provinceEditText;
      RockyEditText provinceEditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (provinceEditText == null) {
        break missingId;
      }

      id = R.id.provinceLayout;
      // The container is checked between the province input and the subdistrict input. If it is
      // missing, binding aborts even though nothing in the binding keeps it.
      RelativeLayout provinceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (provinceLayout == null) {
        break missingId;
      }

      id = R.id.subdistrictEditText;
      RockyEditText subdistrictEditText = (RockyEditText) ViewBindings.findChildViewById(rootView, id);
      if (subdistrictEditText == null) {
        break missingId;
      }

      // The root is cast directly. A layout whose root is not a ScrollView fails with
      // ClassCastException rather than the missing-view message.
      return new EditBillingAddressFragmentBinding((ScrollView) rootView, contactNumberEditText,
          districtEditText, line1EditText, line2EditText, postalCodeEditText, provinceEditText,
          provinceLayout, subdistrictEditText);
    }
    // The resource name of the last id tried becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
