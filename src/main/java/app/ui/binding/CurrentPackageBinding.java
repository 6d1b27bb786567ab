/*
 * Binds the current package card, a CardView whose children include price, plan and name texts, an
 * info text with its layout, a details button and a nested layout. bind resolves eleven children
 * in order and passes them to the private constructor, which keeps seven as public fields. The
 * nested layout is bound by delegating to ChangeCurrentPackageBinding.bind. That binding is
 * therefore created during this one and exposed as layoutExtendPackage.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class CurrentPackageBinding {
    public final RockyTextView currentPackagePlan;

    public final RockyTextView currentPrice;

    public final RockyTextView infoText;

    public final RelativeLayout infoTextLayout;

    /**
     * Holds the binding built from the layout_extend_package child, not the child view itself.
     */
    public final ChangeCurrentPackageBinding layoutExtendPackage;

    public final RockyTextView packageName;

    public final RockyButton viewPackageDetailsButton;

    /**
     * Keeps seven of its twelve arguments. rootView, bahtCurrency, currentPackageLayout,
     * currentPackagePriceLayout and title must be present for bind to succeed, but no field holds
     * them.
     */
    private CurrentPackageBinding(CardView rootView, RockyTextView bahtCurrency, RelativeLayout currentPackageLayout, RockyTextView currentPackagePlan, RelativeLayout currentPackagePriceLayout, RockyTextView currentPrice, RockyTextView infoText, RelativeLayout infoTextLayout, ChangeCurrentPackageBinding layoutExtendPackage, RockyTextView packageName, RockyTextView title, RockyButton viewPackageDetailsButton) {
        this.currentPackagePlan = currentPackagePlan;
        this.currentPrice = currentPrice;
        this.infoText = infoText;
        this.infoTextLayout = infoTextLayout;
        this.layoutExtendPackage = layoutExtendPackage;
        this.packageName = packageName;
        this.viewPackageDetailsButton = viewPackageDetailsButton;
    }

    /**
     * Walks the children from baht_currency to viewPackageDetailsButton with one nested null check
     * per lookup, and builds the binding only when all of them are found. A child of the wrong
     * class throws ClassCastException at its cast. A root that is not a CardView fails the cast in
     * the final return.
     */
    public static CurrentPackageBinding bind(View view) {
        RockyTextView bahtCurrency;
        int id = R.id.baht_currency;
        bahtCurrency = (RockyTextView) ViewBindings.findChildViewById(view, R.id.baht_currency);
        if (bahtCurrency != null) {
            id = R.id.current_package_layout;
            RelativeLayout currentPackageLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.current_package_layout);
            if (currentPackageLayout != null) {
                id = R.id.currentPackagePlan;
                RockyTextView currentPackagePlan = (RockyTextView) ViewBindings.findChildViewById(view, R.id.currentPackagePlan);
                if (currentPackagePlan != null) {
                    id = R.id.current_package_price_layout;
                    RelativeLayout currentPackagePriceLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.current_package_price_layout);
                    if (currentPackagePriceLayout != null) {
                        id = R.id.currentPrice;
                        RockyTextView currentPrice = (RockyTextView) ViewBindings.findChildViewById(view, R.id.currentPrice);
                        if (currentPrice != null) {
                            id = R.id.info_text;
                            RockyTextView infoText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.info_text);
                            if (infoText != null) {
                                id = R.id.infoTextLayout;
                                RelativeLayout infoTextLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.infoTextLayout);
                                if (infoTextLayout != null) {
                                    id = R.id.layout_extend_package;
                                    // Found as a plain View because it is handed to
                                    // ChangeCurrentPackageBinding.bind rather than cast here.
                                    View layout_extend_package = ViewBindings.findChildViewById(view, R.id.layout_extend_package);
                                    if (layout_extend_package != null) {
                                        // Runs before packageName and the later views are checked.
                                        // If the nested bind throws, that exception leaves this
                                        // method and the later lookups never happen. If a later
                                        // view is missing, the nested binding has already been
                                        // built when the throw below runs.
                                        ChangeCurrentPackageBinding changeCurrentPackageBinding = ChangeCurrentPackageBinding.bind(layout_extend_package);
                                        id = R.id.packageName;
                                        RockyTextView packageName = (RockyTextView) ViewBindings.findChildViewById(view, R.id.packageName);
                                        if (packageName != null) {
                                            id = R.id.title;
                                            RockyTextView title = (RockyTextView) ViewBindings.findChildViewById(view, R.id.title);
                                            if (title != null) {
                                                id = R.id.viewPackageDetailsButton;
                                                RockyButton viewPackageDetailsButton = (RockyButton) ViewBindings.findChildViewById(view, R.id.viewPackageDetailsButton);
                                                if (viewPackageDetailsButton != null) {
                                                    return new CurrentPackageBinding((CardView) view, bahtCurrency, currentPackageLayout, currentPackagePlan, currentPackagePriceLayout, currentPrice, infoText, infoTextLayout, changeCurrentPackageBinding, packageName, title, viewPackageDetailsButton);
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
        // id names the first child that came back null. For example, if every view through
        // infoTextLayout is found but layout_extend_package is absent, the message ends in
        // id/layout_extend_package.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
