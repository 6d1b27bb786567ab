/*
 * Binds the charge control card, a CardView holding a toggle, a limit text, an amount button and
 * its layout, and exposes those four plus the tutorialFocus4 view as public fields. bind must find
 * eight child views before the private constructor runs. Callers therefore get either all five
 * fields non-null or an exception naming the missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class ChargeControlBinding {
    public final LinearLayout chargeControlAmountBtn;

    public final RelativeLayout chargeControlAmountLayout;

    public final SwitchCompat chargeControlToggle;

    public final RockyTextView chargeLimitText;

    /**
     * Typed as a plain View, so bind looks it up without a cast and a view of any class with this
     * ID satisfies it.
     */
    public final View tutorialFocus4;

    /**
     * Receives all eight children plus the root but keeps only five fields. The subtitle, the
     * divider and the remark must exist for bind to succeed, yet none of them is stored.
     */
    private ChargeControlBinding(CardView rootView, LinearLayout chargeControlAmountBtn, RelativeLayout chargeControlAmountLayout, RockyTextView chargeControlSubtitle, SwitchCompat chargeControlToggle, RockyTextView chargeLimitText, View lineDivider, RockyTextView panelChargeControlRemark, View tutorialFocus4) {
        this.chargeControlAmountBtn = chargeControlAmountBtn;
        this.chargeControlAmountLayout = chargeControlAmountLayout;
        this.chargeControlToggle = chargeControlToggle;
        this.chargeLimitText = chargeLimitText;
        this.tutorialFocus4 = tutorialFocus4;
    }

    /**
     * Nests one null check per child, in the order of the constructor parameters. The first null
     * skips every later lookup and falls through to the throw. lineDivider and tutorialFocus4 are
     * not cast, so only their presence matters. Every other lookup throws ClassCastException if
     * the view found has the wrong class.
     */
    public static ChargeControlBinding bind(View view) {
        LinearLayout chargeControlAmountBtn;
        int id = R.id.chargeControlAmountBtn;
        chargeControlAmountBtn = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chargeControlAmountBtn);
        if (chargeControlAmountBtn != null) {
            id = R.id.chargeControlAmountLayout;
            RelativeLayout chargeControlAmountLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.chargeControlAmountLayout);
            if (chargeControlAmountLayout != null) {
                // This resource ID is snake_case, unlike its neighbours, so a missing subtitle
                // shows up as charge_control_subtitle in the exception message.
                id = R.id.charge_control_subtitle;
                RockyTextView chargeControlSubtitle = (RockyTextView) ViewBindings.findChildViewById(view, R.id.charge_control_subtitle);
                if (chargeControlSubtitle != null) {
                    id = R.id.chargeControlToggle;
                    SwitchCompat chargeControlToggle = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.chargeControlToggle);
                    if (chargeControlToggle != null) {
                        id = R.id.chargeLimitText;
                        RockyTextView chargeLimitText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.chargeLimitText);
                        if (chargeLimitText != null) {
                            id = R.id.line_divider;
                            View lineDivider = ViewBindings.findChildViewById(view, R.id.line_divider);
                            if (lineDivider != null) {
                                id = R.id.panelChargeControlRemark;
                                RockyTextView panelChargeControlRemark = (RockyTextView) ViewBindings.findChildViewById(view, R.id.panelChargeControlRemark);
                                if (panelChargeControlRemark != null) {
                                    id = R.id.tutorialFocus4;
                                    View tutorialFocus4 = ViewBindings.findChildViewById(view, R.id.tutorialFocus4);
                                    if (tutorialFocus4 != null) {
                                        return new ChargeControlBinding((CardView) view, chargeControlAmountBtn, chargeControlAmountLayout, chargeControlSubtitle, chargeControlToggle, chargeLimitText, lineDivider, panelChargeControlRemark, tutorialFocus4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last ID tried. For example, with chargeLimitText present but no
        // line_divider child, the message ends in id/line_divider.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
