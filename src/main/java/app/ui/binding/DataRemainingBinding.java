/*
 * Gives typed access to the views of a card showing remaining data and minutes. bind is the only
 * factory: the class has no inflate or getRoot, so the card must already be inflated, and the root
 * is not reachable from the binding. bind looks up twenty-one child views by ID in a fixed order,
 * each lookup nested inside the success of the one before. It casts the root to CardView only
 * after the last lookup succeeds and keeps seventeen of the views as public final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class DataRemainingBinding {
   /**
    * The fields hold the views bind found; data_remaining_layout, minutes_remaining_overlimit,
    * panelMinutesRemainingLayout and voice_remaining_layout must also exist for bind to succeed,
    * though no field exposes them.
    */
   public final RockyImageView dataRemainingInfinityIcon;
   public final RockyTextView dataRemainingInfo;
   public final ProgressBar dataRemainingProgressbar;
   public final RockyTextView dataRemainingTotal;
   public final RockyTextView dataRemainingValue;
   /**
    * Declared and cast as a plain TextView, so any TextView subclass carrying this ID passes the
    * check.
    */
   public final TextView dataToppingButton;
   public final RockyTextView dataUnit;
   /**
    * dataUsedLayout and voiceUsedLayout are cast to RelativeLayout in bind, so a layout that
    * declares either as another ViewGroup type fails with ClassCastException.
    */
   public final RelativeLayout dataUsedLayout;
   /**
    * The minutes fields mirror the data fields above (infinity icon, progress bar, total, value,
    * unit), plus an overlimit layout and value that have no data counterpart.
    */
   public final RockyImageView minutesRemainingInfinityIcon;
   public final RelativeLayout minutesRemainingOverlimitLayout;
   public final RockyTextView minutesRemainingOverlimitValue;
   public final ProgressBar minutesRemainingProgressbar;
   public final RockyTextView minutesRemainingTotal;
   public final RockyTextView minutesRemainingValue;
   public final RockyTextView minutesUnit;
   /**
    * Looked up without a cast, so a view of any type with this ID satisfies bind.
    */
   public final View tutorialFocus2;
   public final RelativeLayout voiceUsedLayout;

   /**
    * Private, so bind is the only way to build a binding, and every field is known to be non-null
    * once construction finishes.
    */
   private DataRemainingBinding(CardView rootView, RockyImageView dataRemainingInfinityIcon, RockyTextView dataRemainingInfo, LinearLayout dataRemainingLayout, ProgressBar dataRemainingProgressbar, RockyTextView dataRemainingTotal, RockyTextView dataRemainingValue, TextView dataToppingButton, RockyTextView dataUnit, RelativeLayout dataUsedLayout, RockyImageView minutesRemainingInfinityIcon, RockyTextView minutesRemainingOverlimit, RelativeLayout minutesRemainingOverlimitLayout, RockyTextView minutesRemainingOverlimitValue, ProgressBar minutesRemainingProgressbar, RockyTextView minutesRemainingTotal, RockyTextView minutesRemainingValue, RockyTextView minutesUnit, LinearLayout panelMinutesRemainingLayout, View tutorialFocus2, LinearLayout voiceRemainingLayout, RelativeLayout voiceUsedLayout) {
      this.dataRemainingInfinityIcon = dataRemainingInfinityIcon;
      this.dataRemainingInfo = dataRemainingInfo;
      this.dataRemainingProgressbar = dataRemainingProgressbar;
      this.dataRemainingTotal = dataRemainingTotal;
      this.dataRemainingValue = dataRemainingValue;
      this.dataToppingButton = dataToppingButton;
      this.dataUnit = dataUnit;
      this.dataUsedLayout = dataUsedLayout;
      this.minutesRemainingInfinityIcon = minutesRemainingInfinityIcon;
      this.minutesRemainingOverlimitLayout = minutesRemainingOverlimitLayout;
      this.minutesRemainingOverlimitValue = minutesRemainingOverlimitValue;
      this.minutesRemainingProgressbar = minutesRemainingProgressbar;
      this.minutesRemainingTotal = minutesRemainingTotal;
      this.minutesRemainingValue = minutesRemainingValue;
      this.minutesUnit = minutesUnit;
      this.tutorialFocus2 = tutorialFocus2;
      this.voiceUsedLayout = voiceUsedLayout;
   }

   // Looks up every required child view; throws if one of them is missing.
   public static DataRemainingBinding bind(View view) {
      // id tracks the view currently being looked up; when a lookup returns null the nested ifs
      // all fall through and id still holds that ID, which the error below reports.
      int id = R.id.dataRemainingInfinityIcon;
      RockyImageView dataRemainingInfinityIcon = (RockyImageView)ViewBindings.findChildViewById(view, id);
      // Each if guards the next lookup, so once one view is missing none of the later IDs are
      // searched; e.g. with dataUnit missing, only the first eight IDs are tried and the message
      // names dataUnit.
      if (dataRemainingInfinityIcon != null) {
         id = R.id.dataRemainingInfo;
         RockyTextView dataRemainingInfo = (RockyTextView)ViewBindings.findChildViewById(view, id);
         if (dataRemainingInfo != null) {
            id = R.id.data_remaining_layout;
            // Cast to LinearLayout even though it is only checked for presence, so the layout must
            // declare it with a LinearLayout-compatible type.
            LinearLayout dataRemainingLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
            if (dataRemainingLayout != null) {
               id = R.id.dataRemainingProgressbar;
               ProgressBar dataRemainingProgressbar = (ProgressBar)ViewBindings.findChildViewById(view, id);
               if (dataRemainingProgressbar != null) {
                  id = R.id.dataRemainingTotal;
                  RockyTextView dataRemainingTotal = (RockyTextView)ViewBindings.findChildViewById(view, id);
                  if (dataRemainingTotal != null) {
                     id = R.id.dataRemainingValue;
                     RockyTextView dataRemainingValue = (RockyTextView)ViewBindings.findChildViewById(view, id);
                     if (dataRemainingValue != null) {
                        id = R.id.dataToppingButton;
                        TextView dataToppingButton = (TextView)ViewBindings.findChildViewById(view, id);
                        if (dataToppingButton != null) {
                           id = R.id.dataUnit;
                           RockyTextView dataUnit = (RockyTextView)ViewBindings.findChildViewById(view, id);
                           if (dataUnit != null) {
                              id = R.id.dataUsedLayout;
                              RelativeLayout dataUsedLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                              if (dataUsedLayout != null) {
                                 id = R.id.minutesRemainingInfinityIcon;
                                 RockyImageView minutesRemainingInfinityIcon = (RockyImageView)ViewBindings.findChildViewById(view, id);
                                 if (minutesRemainingInfinityIcon != null) {
                                    id = R.id.minutes_remaining_overlimit;
                                    // minutes_remaining_overlimit is a separate ID from
                                    // minutesRemainingOverlimitLayout and
                                    // minutesRemainingOverlimitValue; all three must be present.
                                    RockyTextView minutesRemainingOverlimit = (RockyTextView)ViewBindings.findChildViewById(view, id);
                                    if (minutesRemainingOverlimit != null) {
                                       id = R.id.minutesRemainingOverlimitLayout;
                                       RelativeLayout minutesRemainingOverlimitLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                       if (minutesRemainingOverlimitLayout != null) {
                                          id = R.id.minutesRemainingOverlimitValue;
                                          RockyTextView minutesRemainingOverlimitValue = (RockyTextView)ViewBindings.findChildViewById(view, id);
                                          if (minutesRemainingOverlimitValue != null) {
                                             id = R.id.minutesRemainingProgressbar;
                                             ProgressBar minutesRemainingProgressbar = (ProgressBar)ViewBindings.findChildViewById(view, id);
                                             if (minutesRemainingProgressbar != null) {
                                                id = R.id.minutesRemainingTotal;
                                                RockyTextView minutesRemainingTotal = (RockyTextView)ViewBindings.findChildViewById(view, id);
                                                if (minutesRemainingTotal != null) {
                                                   id = R.id.minutesRemainingValue;
                                                   RockyTextView minutesRemainingValue = (RockyTextView)ViewBindings.findChildViewById(view, id);
                                                   if (minutesRemainingValue != null) {
                                                      id = R.id.minutesUnit;
                                                      RockyTextView minutesUnit = (RockyTextView)ViewBindings.findChildViewById(view, id);
                                                      if (minutesUnit != null) {
                                                         id = R.id.panelMinutesRemainingLayout;
                                                         LinearLayout panelMinutesRemainingLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                         if (panelMinutesRemainingLayout != null) {
                                                            id = R.id.tutorialFocus2;
                                                            View tutorialFocus2 = ViewBindings.findChildViewById(view, id);
                                                            if (tutorialFocus2 != null) {
                                                               id = R.id.voice_remaining_layout;
                                                               // voice_remaining_layout is checked here, after
                                                               // tutorialFocus2, so a missing voice layout is
                                                               // reported only when every earlier view exists.
                                                               LinearLayout voiceRemainingLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                                               if (voiceRemainingLayout != null) {
                                                                  id = R.id.voiceUsedLayout;
                                                                  RelativeLayout voiceUsedLayout = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                                  if (voiceUsedLayout != null) {
                                                                     // The root is cast to CardView only here, after all
                                                                     // twenty-one lookups succeed, so a root of another
                                                                     // type throws ClassCastException instead of the
                                                                     // missing-view error, and only when every child is
                                                                     // present.
                                                                     return new DataRemainingBinding((CardView)view, dataRemainingInfinityIcon, dataRemainingInfo, dataRemainingLayout, dataRemainingProgressbar, dataRemainingTotal, dataRemainingValue, dataToppingButton, dataUnit, dataUsedLayout, minutesRemainingInfinityIcon, minutesRemainingOverlimit, minutesRemainingOverlimitLayout, minutesRemainingOverlimitValue, minutesRemainingProgressbar, minutesRemainingTotal, minutesRemainingValue, minutesUnit, panelMinutesRemainingLayout, tutorialFocus2, voiceRemainingLayout, voiceUsedLayout);
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only after a null lookup; getResourceName converts the numeric id into the
      // resource's name for the message.
      String resourceName = view.getResources().getResourceName(id);
      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      message.append(resourceName);
      // A NullPointerException with the view's name is thrown instead of returning null, so no
      // caller ever holds a partly filled binding.
      throw new NullPointerException(message.toString());
   }
}
