/*
 * Binds the data control card, whose root CardView contains a boost speed button, a toggle, a
 * remaining-data progress bar, several info texts and a topping layout. bind resolves ten children
 * in a fixed order and passes them, with the root, to the private constructor. The constructor
 * exposes eight of those children plus the root as public fields. The root is exposed as
 * panelDataControl, so a caller holding only this binding can still reach the card view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class DataControlBinding {
    public final RockyButton boostSpeedBtn;

    public final LinearLayout dataControlAdvertiseToppingLayout;

    public final RockyTextView dataControlFreeText;

    public final RockyTextView dataControlFullspeedRemainingInfo;

    public final RockyTextView dataControlInfoText;

    public final SwitchCompat dataControlToggle;

    public final ProgressBar dataRemainingProgressbar;

    /**
     * Not a child found by ID: it is the view passed to bind, the same object the constructor
     * receives as both rootView and root.
     */
    public final CardView panelDataControl;

    /**
     * A plain View looked up without a cast, so a view of any class carrying tutorialFocus3
     * satisfies bind.
     */
    public final View tutorialFocus3;

    /**
     * rootView and root are always the same CardView, because bind passes its single cast result
     * for both. Of the other arguments, dataControlFreeLabel and lineDivider must be present but
     * are not stored.
     */
    private DataControlBinding(CardView rootView, RockyButton boostSpeedBtn, LinearLayout dataControlAdvertiseToppingLayout, RockyTextView dataControlFreeLabel, RockyTextView dataControlFreeText, RockyTextView dataControlFullspeedRemainingInfo, RockyTextView dataControlInfoText, SwitchCompat dataControlToggle, ProgressBar dataRemainingProgressbar, View lineDivider, CardView root, View tutorialFocus3) {
        this.boostSpeedBtn = boostSpeedBtn;
        this.dataControlAdvertiseToppingLayout = dataControlAdvertiseToppingLayout;
        this.dataControlFreeText = dataControlFreeText;
        this.dataControlFullspeedRemainingInfo = dataControlFullspeedRemainingInfo;
        this.dataControlInfoText = dataControlInfoText;
        this.dataControlToggle = dataControlToggle;
        this.dataRemainingProgressbar = dataRemainingProgressbar;
        this.panelDataControl = root;
        this.tutorialFocus3 = tutorialFocus3;
    }

    /**
     * Checks the children with one nested null test each; the first null skips all later lookups
     * and reaches the throw. A child of the wrong class raises ClassCastException at its own
     * lookup instead.
     */
    public static DataControlBinding bind(View view) {
        RockyButton boostSpeedBtn;
        int id = R.id.boostSpeedBtn;
        boostSpeedBtn = (RockyButton) ViewBindings.findChildViewById(view, R.id.boostSpeedBtn);
        if (boostSpeedBtn != null) {
            id = R.id.dataControlAdvertiseToppingLayout;
            LinearLayout dataControlAdvertiseToppingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.dataControlAdvertiseToppingLayout);
            if (dataControlAdvertiseToppingLayout != null) {
                id = R.id.dataControlFreeLabel;
                RockyTextView dataControlFreeLabel = (RockyTextView) ViewBindings.findChildViewById(view, R.id.dataControlFreeLabel);
                if (dataControlFreeLabel != null) {
                    id = R.id.dataControlFreeText;
                    RockyTextView dataControlFreeText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.dataControlFreeText);
                    if (dataControlFreeText != null) {
                        id = R.id.dataControlFullspeedRemainingInfo;
                        RockyTextView dataControlFullspeedRemainingInfo = (RockyTextView) ViewBindings.findChildViewById(view, R.id.dataControlFullspeedRemainingInfo);
                        if (dataControlFullspeedRemainingInfo != null) {
                            id = R.id.dataControlInfoText;
                            RockyTextView dataControlInfoText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.dataControlInfoText);
                            if (dataControlInfoText != null) {
                                id = R.id.dataControlToggle;
                                SwitchCompat dataControlToggle = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.dataControlToggle);
                                if (dataControlToggle != null) {
                                    id = R.id.dataRemainingProgressbar;
                                    ProgressBar dataRemainingProgressbar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.dataRemainingProgressbar);
                                    if (dataRemainingProgressbar != null) {
                                        id = R.id.line_divider;
                                        View lineDivider = ViewBindings.findChildViewById(view, R.id.line_divider);
                                        if (lineDivider != null) {
                                            // The root cast happens inside the chain, after
                                            // line_divider is found and before tutorialFocus3 is
                                            // looked up. A root that is not a CardView therefore
                                            // throws ClassCastException even when tutorialFocus3
                                            // is also missing.
                                            CardView root = (CardView) view;
                                            id = R.id.tutorialFocus3;
                                            View tutorialFocus3 = ViewBindings.findChildViewById(view, R.id.tutorialFocus3);
                                            if (tutorialFocus3 != null) {
                                                return new DataControlBinding(root, boostSpeedBtn, dataControlAdvertiseToppingLayout, dataControlFreeLabel, dataControlFreeText, dataControlFullspeedRemainingInfo, dataControlInfoText, dataControlToggle, dataRemainingProgressbar, lineDivider, root, tutorialFocus3);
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
        // Across the ten lookups, id ends as the first ID that returned null. For example, if
        // dataControlToggle is absent, every later check is skipped and the message ends in
        // id/dataControlToggle.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
