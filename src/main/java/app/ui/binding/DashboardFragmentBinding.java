/*
 * Binds the dashboard's scroll root, its inner linear layout and four panels. Each panel is
 * wrapped in a nested binding class built from the child view found for it. inflate creates the
 * tree and passes it to bind. bind checks the views in order and binds each panel right after it
 * finds it, so a failure part-way leaves no usable result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import io.finnmobile.R;

import androidx.viewbinding.ViewBindings;

public final class DashboardFragmentBinding {
  private final NestedScrollView rootView;

  public final LinearLayout dashboardLayout;

  public final BillingCardBinding balanceDuePanel;

  public final CurrentPackageBinding currentPackagePanel;

  public final ReferralDashboardBinding friendReferralPanel;

  public final DataRemainingBinding minutesRemainingPanel;

  /**
   * This holds the same instance getRoot returns, since both come from casting the one root view.
   */
  public final NestedScrollView rootScrollView;

  private DashboardFragmentBinding(NestedScrollView rootView,
      LinearLayout dashboardLayout, BillingCardBinding balanceDuePanel,
      CurrentPackageBinding currentPackagePanel,
      ReferralDashboardBinding friendReferralPanel,
      DataRemainingBinding minutesRemainingPanel,
      NestedScrollView rootScrollView) {
    this.rootView = rootView;
    this.dashboardLayout = dashboardLayout;
    this.balanceDuePanel = balanceDuePanel;
    this.currentPackagePanel = currentPackagePanel;
    this.friendReferralPanel = friendReferralPanel;
    this.minutesRemainingPanel = minutesRemainingPanel;
    this.rootScrollView = rootScrollView;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  public static DashboardFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Deferring the add lets a non-null parent supply layout params. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DashboardFragmentBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Five lookups run in order, and the first absent one sets the id that is reported. For
    // example, if dashboardLayout is found but panel_balance_due is not, the break leaves id at
    // panel_balance_due, and none of the four nested bind calls runs.
    missingId: {
      id = R.id.dashboardLayout;
      LinearLayout dashboardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dashboardLayout == null) {
        break missingId;
      }

      id = R.id.panel_balance_due;
      View balanceDuePanel = ViewBindings.findChildViewById(rootView, id);
      if (balanceDuePanel == null) {
        break missingId;
      }
      // Each nested binding is created right after its panel is found. A later missing panel
      // therefore throws after the earlier nested bindings were already built.
      BillingCardBinding binding_balanceDuePanel = BillingCardBinding.bind(balanceDuePanel);

      id = R.id.panel_current_package;
      View currentPackagePanel = ViewBindings.findChildViewById(rootView, id);
      if (currentPackagePanel == null) {
        break missingId;
      }
      CurrentPackageBinding binding_currentPackagePanel = CurrentPackageBinding.bind(currentPackagePanel);

      id = R.id.panelFriendReferral;
      View friendReferralPanel = ViewBindings.findChildViewById(rootView, id);
      if (friendReferralPanel == null) {
        break missingId;
      }
      ReferralDashboardBinding binding_friendReferralPanel = ReferralDashboardBinding.bind(friendReferralPanel);

      id = R.id.panel_minutes_remaining;
      View minutesRemainingPanel = ViewBindings.findChildViewById(rootView, id);
      if (minutesRemainingPanel == null) {
        break missingId;
      }
      DataRemainingBinding binding_minutesRemainingPanel = DataRemainingBinding.bind(minutesRemainingPanel);

      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      // The root is cast, not looked up. A root that is not a NestedScrollView fails with
      // ClassCastException instead of the missing-view message.
      return new DashboardFragmentBinding((NestedScrollView) rootView, dashboardLayout,
          binding_balanceDuePanel, binding_currentPackagePanel, binding_friendReferralPanel,
          binding_minutesRemainingPanel, rootScrollView);
    }
    // The message carries the resource name for id, not its int value, so the missing view can be
    // found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
