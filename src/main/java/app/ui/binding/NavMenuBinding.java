/*
 * Binds the drawer menu, a ScrollView whose children are rows for billing, help, idd, lucky
 * rewards, notifications, package, profile, promotions, refer, share and topping, plus their texts
 * and two badges. bind requires all twenty children to be present and correctly typed, and checks
 * them one at a time. It either returns a binding through the private constructor or throws an
 * exception naming the first missing ID. NavDrawerBinding.bind calls this with its layout_nav_menu
 * child, so a failure here also stops binding of the whole drawer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class NavMenuBinding {
    /**
     * Each field ending in MenuLayout is a RelativeLayout row. The billing, help, idd,
     * notification and share rows have no text field here. The lucky rewards, package, profile,
     * promotions, refer and topping rows each pair with a RockyTextView field ending in MenuText.
     */
    public final RelativeLayout billingMenuLayout;

    public final RelativeLayout helpMenuLayout;

    public final RelativeLayout iddMenuLayout;

    /**
     * One of the two badge texts; the other is notificationBadge. Like every other child, bind
     * requires both to exist.
     */
    public final RockyTextView luckyRewardsMenuBadge;

    public final RelativeLayout luckyRewardsMenuLayout;

    public final RockyTextView luckyRewardsMenuText;

    /**
     * Stored even though the notification row's own text, notificationMenuText, is not.
     */
    public final RockyTextView notificationBadge;

    public final RelativeLayout notificationMenuLayout;

    public final RelativeLayout packageMenuLayout;

    public final RockyTextView packageMenuText;

    public final RelativeLayout profileMenuLayout;

    public final RockyTextView profileMenuText;

    public final RelativeLayout promotionsMenuLayout;

    public final RockyTextView promotionsMenuText;

    public final RelativeLayout referMenuLayout;

    public final RockyTextView referMenuText;

    public final RelativeLayout shareMenuLayout;

    public final RelativeLayout toppingMenuLayout;

    public final RockyTextView toppingMenuText;

    /**
     * Takes the ScrollView root and all twenty children in the order bind finds them, and keeps
     * nineteen. notificationMenuText and the root are checked by bind but not kept.
     */
    private NavMenuBinding(ScrollView root, RelativeLayout billingMenuLayout, RelativeLayout helpMenuLayout, RelativeLayout iddMenuLayout, RockyTextView luckyRewardsMenuBadge, RelativeLayout luckyRewardsMenuLayout, RockyTextView luckyRewardsMenuText, RockyTextView notificationBadge, RelativeLayout notificationMenuLayout, RockyTextView notificationMenuText, RelativeLayout packageMenuLayout, RockyTextView packageMenuText, RelativeLayout profileMenuLayout, RockyTextView profileMenuText, RelativeLayout promotionsMenuLayout, RockyTextView promotionsMenuText, RelativeLayout referMenuLayout, RockyTextView referMenuText, RelativeLayout shareMenuLayout, RelativeLayout toppingMenuLayout, RockyTextView toppingMenuText) {
        this.billingMenuLayout = billingMenuLayout;
        this.helpMenuLayout = helpMenuLayout;
        this.iddMenuLayout = iddMenuLayout;
        this.luckyRewardsMenuBadge = luckyRewardsMenuBadge;
        this.luckyRewardsMenuLayout = luckyRewardsMenuLayout;
        this.luckyRewardsMenuText = luckyRewardsMenuText;
        this.notificationBadge = notificationBadge;
        this.notificationMenuLayout = notificationMenuLayout;
        this.packageMenuLayout = packageMenuLayout;
        this.packageMenuText = packageMenuText;
        this.profileMenuLayout = profileMenuLayout;
        this.profileMenuText = profileMenuText;
        this.promotionsMenuLayout = promotionsMenuLayout;
        this.promotionsMenuText = promotionsMenuText;
        this.referMenuLayout = referMenuLayout;
        this.referMenuText = referMenuText;
        this.shareMenuLayout = shareMenuLayout;
        this.toppingMenuLayout = toppingMenuLayout;
        this.toppingMenuText = toppingMenuText;
    }

    /**
     * Twenty nested null checks, one per child, in the order of the constructor parameters. The
     * first null skips every enclosing branch and lands on the throw, so no later lookup runs. A
     * child of the wrong class throws ClassCastException at its cast, and a root that is not a
     * ScrollView fails the cast in the return.
     */
    public static NavMenuBinding bind(View view) {
        RelativeLayout billingMenuLayout;
        // id is reassigned before each lookup, so when the chain stops it holds the ID that
        // returned null. For example, if the first eight children resolve and notificationMenuText
        // does not, id is R.id.notificationMenuText.
        int id = R.id.billingMenuLayout;
        billingMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.billingMenuLayout);
        if (billingMenuLayout != null) {
            id = R.id.helpMenuLayout;
            RelativeLayout helpMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.helpMenuLayout);
            if (helpMenuLayout != null) {
                id = R.id.iddMenuLayout;
                RelativeLayout iddMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.iddMenuLayout);
                if (iddMenuLayout != null) {
                    id = R.id.luckyRewardsMenuBadge;
                    RockyTextView luckyRewardsMenuBadge = (RockyTextView) ViewBindings.findChildViewById(view, R.id.luckyRewardsMenuBadge);
                    if (luckyRewardsMenuBadge != null) {
                        id = R.id.luckyRewardsMenuLayout;
                        RelativeLayout luckyRewardsMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.luckyRewardsMenuLayout);
                        if (luckyRewardsMenuLayout != null) {
                            id = R.id.luckyRewardsMenuText;
                            RockyTextView luckyRewardsMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.luckyRewardsMenuText);
                            if (luckyRewardsMenuText != null) {
                                id = R.id.notificationBadge;
                                RockyTextView notificationBadge = (RockyTextView) ViewBindings.findChildViewById(view, R.id.notificationBadge);
                                if (notificationBadge != null) {
                                    id = R.id.notificationMenuLayout;
                                    RelativeLayout notificationMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.notificationMenuLayout);
                                    if (notificationMenuLayout != null) {
                                        id = R.id.notificationMenuText;
                                        // Required for bind to succeed although no field keeps it.
                                        // If this view is removed from the layout, the whole
                                        // binding fails, and so does the drawer that nests this
                                        // menu.
                                        RockyTextView notificationMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.notificationMenuText);
                                        if (notificationMenuText != null) {
                                            id = R.id.packageMenuLayout;
                                            RelativeLayout packageMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.packageMenuLayout);
                                            if (packageMenuLayout != null) {
                                                id = R.id.packageMenuText;
                                                RockyTextView packageMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.packageMenuText);
                                                if (packageMenuText != null) {
                                                    id = R.id.profileMenuLayout;
                                                    RelativeLayout profileMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.profileMenuLayout);
                                                    if (profileMenuLayout != null) {
                                                        id = R.id.profileMenuText;
                                                        RockyTextView profileMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.profileMenuText);
                                                        if (profileMenuText != null) {
                                                            id = R.id.promotionsMenuLayout;
                                                            RelativeLayout promotionsMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.promotionsMenuLayout);
                                                            if (promotionsMenuLayout != null) {
                                                                id = R.id.promotionsMenuText;
                                                                RockyTextView promotionsMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.promotionsMenuText);
                                                                if (promotionsMenuText != null) {
                                                                    id = R.id.referMenuLayout;
                                                                    RelativeLayout referMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.referMenuLayout);
                                                                    if (referMenuLayout != null) {
                                                                        id = R.id.referMenuText;
                                                                        RockyTextView referMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.referMenuText);
                                                                        if (referMenuText != null) {
                                                                            id = R.id.shareMenuLayout;
                                                                            RelativeLayout shareMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.shareMenuLayout);
                                                                            if (shareMenuLayout != null) {
                                                                                id = R.id.toppingMenuLayout;
                                                                                RelativeLayout toppingMenuLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.toppingMenuLayout);
                                                                                if (toppingMenuLayout != null) {
                                                                                    id = R.id.toppingMenuText;
                                                                                    RockyTextView toppingMenuText = (RockyTextView) ViewBindings.findChildViewById(view, R.id.toppingMenuText);
                                                                                    if (toppingMenuText != null) {
                                                                                        // The argument order must match the constructor's
                                                                                        // parameter list exactly. Many neighbours share the
                                                                                        // RelativeLayout or RockyTextView type, so a swap
                                                                                        // would still compile but would put views in the
                                                                                        // wrong fields.
                                                                                        return new NavMenuBinding((ScrollView) view, billingMenuLayout, helpMenuLayout, iddMenuLayout, luckyRewardsMenuBadge, luckyRewardsMenuLayout, luckyRewardsMenuText, notificationBadge, notificationMenuLayout, notificationMenuText, packageMenuLayout, packageMenuText, profileMenuLayout, profileMenuText, promotionsMenuLayout, promotionsMenuText, referMenuLayout, referMenuText, shareMenuLayout, toppingMenuLayout, toppingMenuText);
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
        // The ID is resolved through the bound view's resources. With the example above, the
        // message ends in id/notificationMenuText. When this runs under NavDrawerBinding.bind, the
        // exception passes through that caller unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
