/*
 * Gives typed access to the edit-email screen's views: inflate builds R.layout.activity_edit_email
 * and hands the root to bind, which requires edit_email_layout and editEmailText and casts the
 * root to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartavik.android.common.views.RockyEditText;
import com.gartavik.android.common.views.RockyTextInputLayout;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class EditEmailBinding {
   public final RockyEditText editEmailText;
   /**
    * Returned by getRoot; set from the view bind received, not from any lookup.
    */
   private final RelativeLayout rootView;

   /**
    * editEmailLayout only has to exist for bind to succeed; the binding keeps the edit text and
    * the root.
    */
   private EditEmailBinding(RelativeLayout rootView, RockyTextInputLayout editEmailLayout, RockyEditText editEmailText) {
      this.rootView = rootView;
      this.editEmailText = editEmailText;
   }

   // Looks up every required child view; throws if one of them is missing.
   public static EditEmailBinding bind(View view) {
      int id = R.id.edit_email_layout;
      RockyTextInputLayout editEmailLayout = (RockyTextInputLayout)ViewBindings.findChildViewById(view, id);
      if (editEmailLayout != null) {
         id = R.id.editEmailText;
         RockyEditText editEmailText = (RockyEditText)ViewBindings.findChildViewById(view, id);
         if (editEmailText != null) {
            // The RelativeLayout cast comes after both lookups succeed, so a wrongly typed root
            // surfaces as ClassCastException only when both children exist.
            return new EditEmailBinding((RelativeLayout)view, editEmailLayout, editEmailText);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public static EditEmailBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static EditEmailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent true, parent must be non-null.
      View view = inflater.inflate(R.layout.activity_edit_email, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public RelativeLayout getRoot() {
      return rootView;
   }
}
