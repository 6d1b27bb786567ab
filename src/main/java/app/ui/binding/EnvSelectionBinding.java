/*
 * Gives typed access to one environment-selection row: a check image and an environment label
 * inside a ConstraintLayout root. The only inflate takes a parent, and both views must exist or
 * bind throws with the missing ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class EnvSelectionBinding {
   public final AppCompatImageView checkImageView;
   public final AppCompatTextView environmentTextView;
   /**
    * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
    */
   private final ConstraintLayout rootView;

   private EnvSelectionBinding(ConstraintLayout rootView, AppCompatImageView checkImageView, AppCompatTextView environmentTextView) {
      this.rootView = rootView;
      this.checkImageView = checkImageView;
      this.environmentTextView = environmentTextView;
   }

   // Looks up every required child view; throws if one of them is missing.
   public static EnvSelectionBinding bind(View view) {
      // checkImageView is looked up first, so when both views are absent the error names
      // checkImageView.
      int id = R.id.checkImageView;
      AppCompatImageView checkImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, id);
      if (checkImageView != null) {
         id = R.id.environmentTextView;
         AppCompatTextView environmentTextView = (AppCompatTextView)ViewBindings.findChildViewById(view, id);
         if (environmentTextView != null) {
            return new EnvSelectionBinding((ConstraintLayout)view, checkImageView, environmentTextView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      throw new NullPointerException(message.toString());
   }

   public static EnvSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated with attach false so bind receives the row itself; the row is added to parent
      // only on request, which needs a non-null parent.
      View view = inflater.inflate(R.layout.viewholder_env_selection, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }

   public ConstraintLayout getRoot() {
      return rootView;
   }
}
