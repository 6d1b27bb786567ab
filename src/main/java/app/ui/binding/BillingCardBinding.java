/*
 * Binds the child views of a billing card whose root is a CardView and exposes five of them as
 * public fields. The static bind method is the only way to get an instance, because the
 * constructor is private. It either returns a binding with every field non-null or throws an
 * exception naming the first missing view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class BillingCardBinding {
    public final RockyAmountTextView balanceDue;

    public final RockyTextView nextBillingCycleDate;

    public final RockyTextView overdue;

    public final RelativeLayout tutorialFocus1;

    public final RockyButton viewBillingBtn;

    /**
     * Stores only the five exposed views; rootView, balanceDueTitle and currencySymbol must be
     * found by bind but no field holds them.
     */
    private BillingCardBinding(CardView rootView, RockyAmountTextView balanceDue, RockyTextView balanceDueTitle, RockyTextView currencySymbol, RockyTextView nextBillingCycleDate, RockyTextView overdue, RelativeLayout tutorialFocus1, RockyButton viewBillingBtn) {
        this.balanceDue = balanceDue;
        this.nextBillingCycleDate = nextBillingCycleDate;
        this.overdue = overdue;
        this.tutorialFocus1 = tutorialFocus1;
        this.viewBillingBtn = viewBillingBtn;
    }

    /**
     * Checks the seven children in a fixed order, with one nested null test each, and reaches the
     * constructor only when all of them are found. If a view with the right ID has the wrong
     * class, its cast throws ClassCastException instead of the message below.
     */
    public static BillingCardBinding bind(View view) {
        RockyAmountTextView balanceDue;
        // id is updated before each lookup, so after a failure it names the first missing view.
        // For example, if balanceDue and balanceDueTitle resolve but currencySymbol does not, id
        // is R.id.currencySymbol when the throw runs.
        int id = R.id.balanceDue;
        balanceDue = (RockyAmountTextView) ViewBindings.findChildViewById(view, R.id.balanceDue);
        if (balanceDue != null) {
            id = R.id.balanceDueTitle;
            RockyTextView balanceDueTitle = (RockyTextView) ViewBindings.findChildViewById(view, R.id.balanceDueTitle);
            if (balanceDueTitle != null) {
                id = R.id.currencySymbol;
                RockyTextView currencySymbol = (RockyTextView) ViewBindings.findChildViewById(view, R.id.currencySymbol);
                if (currencySymbol != null) {
                    id = R.id.nextBillingCycleDate;
                    RockyTextView nextBillingCycleDate = (RockyTextView) ViewBindings.findChildViewById(view, R.id.nextBillingCycleDate);
                    if (nextBillingCycleDate != null) {
                        id = R.id.overdue;
                        RockyTextView overdue = (RockyTextView) ViewBindings.findChildViewById(view, R.id.overdue);
                        if (overdue != null) {
                            id = R.id.tutorialFocus1;
                            RelativeLayout tutorialFocus1 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.tutorialFocus1);
                            if (tutorialFocus1 != null) {
                                id = R.id.viewBillingBtn;
                                RockyButton viewBillingBtn = (RockyButton) ViewBindings.findChildViewById(view, R.id.viewBillingBtn);
                                if (viewBillingBtn != null) {
                                    return new BillingCardBinding((CardView) view, balanceDue, balanceDueTitle, currencySymbol, nextBillingCycleDate, overdue, tutorialFocus1, viewBillingBtn);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the integer ID into its package:type/entry name, which makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
