/*
 * Binds the package-detail layout, which offers price and name text, upcoming-package and
 * extension details, cancel, change, extend and promotion controls, and two RecyclerViews. Both
 * inflate overloads feed the inflated root into bind, and bind is the only way an instance is
 * made. bind checks 28 IDs in a fixed order and returns an instance only when all are present, so
 * every public field is non-null afterwards. The first absent ID ends the walk with a
 * NullPointerException that names it. Callers read views straight from the public fields and take
 * the outer NestedScrollView from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class PackageDetailBinding {
  /**
   * This is the scroll container handed to bind, not the RelativeLayout bound under
   * R.id.root_view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RockyButton ExtendPackageButton;

  @NonNull
  public final LinearLayout cancelChangePackageView;

  @NonNull
  public final RockyButton cancelPackageButton;

  @NonNull
  public final RockyButton changeCurrentPackageButton;

  @NonNull
  public final LinearLayout extendButtonPanel;

  @NonNull
  public final LinearLayout extendChangePackageView;

  @NonNull
  public final RockyTextView labelBahtTextView;

  /**
   * Declared as plain View, so any view class carrying the lineDivider ID satisfies the lookup.
   */
  @NonNull
  public final View lineDivider;

  @NonNull
  public final RockyTextView offerText;

  @NonNull
  public final RelativeLayout offerTextSection;

  @NonNull
  public final RecyclerView packageDetailRecyclerView;

  @NonNull
  public final RockyTextView packageLabel;

  @NonNull
  public final RockyTextView packageNameTextView;

  @NonNull
  public final RockyTextView packagePriceTextView;

  @NonNull
  public final RecyclerView promotionRecyclerview;

  @NonNull
  public final RockyTextView upcomingExtraPackageInfo;

  @NonNull
  public final RockyTextView upcomingPackageDataPrice;

  @NonNull
  public final RockyTextView upcomingPackageEffectiveDate;

  @NonNull
  public final RockyTextView upcomingPackageExtendDataPrice;

  @NonNull
  public final RockyTextView upcomingPackageExtendEffectiveDate;

  @NonNull
  public final RockyTextView upcomingPackageExtendInfo;

  @NonNull
  public final RockyTextView upcomingPackageInfo;

  @NonNull
  public final RockyButton viewPromotionsButton;

  @NonNull
  public final LinearLayout viewPromotionsPanel;

  /**
   * Private, so the only way to get an instance is bind, after every lookup has passed. Parameter
   * order must match the single call in bind exactly, because many neighbouring parameters share a
   * type and a swap would still compile.
   */
  private PackageDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull RockyButton ExtendPackageButton,
      @NonNull FrameLayout actionExtendCancelLayout,
      @NonNull LinearLayout actionNormalChangePackageLayout,
      @NonNull LinearLayout cancelChangePackageView, @NonNull RockyButton cancelPackageButton,
      @NonNull RockyButton changeCurrentPackageButton, @NonNull LinearLayout contentView,
      @NonNull LinearLayout extendButtonPanel, @NonNull LinearLayout extendChangePackageView,
      @NonNull RockyTextView labelBahtTextView, @NonNull View lineDivider,
      @NonNull RockyTextView offerText, @NonNull RelativeLayout offerTextSection,
      @NonNull RecyclerView packageDetailRecyclerView, @NonNull RockyTextView packageLabel,
      @NonNull RockyTextView packageNameTextView, @NonNull RockyTextView packagePriceTextView,
      @NonNull RecyclerView promotionRecyclerview, @NonNull RelativeLayout rootView1,
      @NonNull RockyTextView upcomingExtraPackageInfo,
      @NonNull RockyTextView upcomingPackageDataPrice,
      @NonNull RockyTextView upcomingPackageEffectiveDate,
      @NonNull RockyTextView upcomingPackageExtendDataPrice,
      @NonNull RockyTextView upcomingPackageExtendEffectiveDate,
      @NonNull RockyTextView upcomingPackageExtendInfo,
      @NonNull RockyTextView upcomingPackageInfo, @NonNull RockyButton viewPromotionsButton,
      @NonNull LinearLayout viewPromotionsPanel) {
    this.rootView = rootView;
    this.ExtendPackageButton = ExtendPackageButton;
    this.cancelChangePackageView = cancelChangePackageView;
    this.cancelPackageButton = cancelPackageButton;
    this.changeCurrentPackageButton = changeCurrentPackageButton;
    this.extendButtonPanel = extendButtonPanel;
    this.extendChangePackageView = extendChangePackageView;
    this.labelBahtTextView = labelBahtTextView;
    this.lineDivider = lineDivider;
    this.offerText = offerText;
    this.offerTextSection = offerTextSection;
    this.packageDetailRecyclerView = packageDetailRecyclerView;
    this.packageLabel = packageLabel;
    this.packageNameTextView = packageNameTextView;
    this.packagePriceTextView = packagePriceTextView;
    this.promotionRecyclerview = promotionRecyclerview;
    this.upcomingExtraPackageInfo = upcomingExtraPackageInfo;
    this.upcomingPackageDataPrice = upcomingPackageDataPrice;
    this.upcomingPackageEffectiveDate = upcomingPackageEffectiveDate;
    this.upcomingPackageExtendDataPrice = upcomingPackageExtendDataPrice;
    this.upcomingPackageExtendEffectiveDate = upcomingPackageExtendEffectiveDate;
    this.upcomingPackageExtendInfo = upcomingPackageExtendInfo;
    this.upcomingPackageInfo = upcomingPackageInfo;
    this.viewPromotionsButton = viewPromotionsButton;
    this.viewPromotionsPanel = viewPromotionsPanel;
  }

  /**
   * Returns the outermost NestedScrollView, which is what an activity or parent would attach.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the inflater supplies no parent layout params and the
    // returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root that bind casts
    // rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_package_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the ID of the failed lookup is still in scope at the
    // throw.
    int id;
    // Each null result breaks out of this block and skips the return. Control then falls to the
    // throw with id set to the view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first in this
      // sequence is reported. For example, if offerText and viewPromotionsButton were both
      // missing, the message names offerText.
      id = R.id.ExtendPackageButton;
      // findChildViewById searches the children of rootView, not rootView itself. If rootView is
      // not a ViewGroup it yields null here, and bind throws naming ExtendPackageButton.
      RockyButton ExtendPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (ExtendPackageButton == null) {
        break missingId;
      }

      id = R.id.actionExtendCancelLayout;
      FrameLayout actionExtendCancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionExtendCancelLayout == null) {
        break missingId;
      }

      id = R.id.actionNormalChangePackageLayout;
      LinearLayout actionNormalChangePackageLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionNormalChangePackageLayout == null) {
        break missingId;
      }

      id = R.id.cancelChangePackageView;
      LinearLayout cancelChangePackageView = ViewBindings.findChildViewById(rootView, id);
      if (cancelChangePackageView == null) {
        break missingId;
      }

      id = R.id.cancelPackageButton;
      RockyButton cancelPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelPackageButton == null) {
        break missingId;
      }

      id = R.id.changeCurrentPackageButton;
      RockyButton changeCurrentPackageButton = ViewBindings.findChildViewById(rootView, id);
      if (changeCurrentPackageButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.extendButtonPanel;
      LinearLayout extendButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (extendButtonPanel == null) {
        break missingId;
      }

      id = R.id.extendChangePackageView;
      LinearLayout extendChangePackageView = ViewBindings.findChildViewById(rootView, id);
      if (extendChangePackageView == null) {
        break missingId;
      }

      id = R.id.labelBahtTextView;
      RockyTextView labelBahtTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelBahtTextView == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.offerText;
      RockyTextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      id = R.id.offerTextSection;
      RelativeLayout offerTextSection = ViewBindings.findChildViewById(rootView, id);
      if (offerTextSection == null) {
        break missingId;
      }

      id = R.id.packageDetailRecyclerView;
      RecyclerView packageDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (packageDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.packageLabel;
      RockyTextView packageLabel = ViewBindings.findChildViewById(rootView, id);
      if (packageLabel == null) {
        break missingId;
      }

      id = R.id.packageNameTextView;
      RockyTextView packageNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (packageNameTextView == null) {
        break missingId;
      }

      id = R.id.packagePriceTextView;
      RockyTextView packagePriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (packagePriceTextView == null) {
        break missingId;
      }

      id = R.id.promotionRecyclerview;
      RecyclerView promotionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (promotionRecyclerview == null) {
        break missingId;
      }

      // The layout's root_view ID sits on a nested RelativeLayout, so it is found as a child. The
      // local is called rootView1 because rootView already names the parameter.
      id = R.id.root_view;
      RelativeLayout rootView1 = ViewBindings.findChildViewById(rootView, id);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.upcomingExtraPackageInfo;
      RockyTextView upcomingExtraPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (upcomingExtraPackageInfo == null) {
        break missingId;
      }

      id = R.id.upcomingPackageDataPrice;
      RockyTextView upcomingPackageDataPrice = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPackageDataPrice == null) {
        break missingId;
      }

      id = R.id.upcomingPackageEffectiveDate;
      RockyTextView upcomingPackageEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPackageEffectiveDate == null) {
        break missingId;
      }

      id = R.id.upcomingPackageExtendDataPrice;
      RockyTextView upcomingPackageExtendDataPrice = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPackageExtendDataPrice == null) {
        break missingId;
      }

      id = R.id.upcomingPackageExtendEffectiveDate;
      RockyTextView upcomingPackageExtendEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPackageExtendEffectiveDate == null) {
        break missingId;
      }

      id = R.id.upcomingPackageExtendInfo;
      RockyTextView upcomingPackageExtendInfo = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPackageExtendInfo == null) {
        break missingId;
      }

      id = R.id.upcomingPackageInfo;
      RockyTextView upcomingPackageInfo = ViewBindings.findChildViewById(rootView, id);
      if (upcomingPackageInfo == null) {
        break missingId;
      }

      id = R.id.viewPromotionsButton;
      RockyButton viewPromotionsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionsButton == null) {
        break missingId;
      }

      id = R.id.viewPromotionsPanel;
      LinearLayout viewPromotionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (viewPromotionsPanel == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast throws ClassCastException if rootView
      // is a ViewGroup of a type other than NestedScrollView.
      return new PackageDetailBinding((NestedScrollView) rootView, ExtendPackageButton,
          actionExtendCancelLayout, actionNormalChangePackageLayout, cancelChangePackageView,
          cancelPackageButton, changeCurrentPackageButton, contentView, extendButtonPanel,
          extendChangePackageView, labelBahtTextView, lineDivider, offerText, offerTextSection,
          packageDetailRecyclerView, packageLabel, packageNameTextView, packagePriceTextView,
          promotionRecyclerview, rootView1, upcomingExtraPackageInfo, upcomingPackageDataPrice,
          upcomingPackageEffectiveDate, upcomingPackageExtendDataPrice,
          upcomingPackageExtendEffectiveDate, upcomingPackageExtendInfo, upcomingPackageInfo,
          viewPromotionsButton, viewPromotionsPanel);
    }
    // Runs only after a break. id holds the ID that came back null, so for a missing packageLabel
    // the text ends in id/packageLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
