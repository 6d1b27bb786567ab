/*
 * Binds the item_promoted_package layout, whose root is a ConstraintLayout, to typed fields for a
 * highlighted package card. The fields cover name, price, data and voice texts, extra call and
 * data texts, the plus-internet value and unit, the popular flag and label, the current-package
 * label, a checked image and four containers. inflate creates the tree and forwards it to bind.
 * bind checks 31 children in a fixed order inside a labeled block and throws naming the first
 * missing ID. Two of the checked children are Lottie animation views; like several others, they
 * are only required to exist and are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

public final class PromotedPackageItemBinding {
  /**
   * Cast from the argument to bind only after all children are found, so a root that is not a
   * ConstraintLayout throws ClassCastException late, not the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RockyImageView checkedImageView;

  @NonNull
  public final ConstraintLayout mainContent;

  /**
   * Filled from ID vwPackageContainer. Unlike the normal-package binding, this one exposes an
   * extra outer container.
   */
  @NonNull
  public final ConstraintLayout packageContainer;

  @NonNull
  public final ConstraintLayout plusAdditionalContainer;

  @NonNull
  public final ImageView popularFlagImage;

  @NonNull
  public final ConstraintLayout packageNameContainer;

  @NonNull
  public final RockyTextView currentPackageLabel;

  @NonNull
  public final RockyTextView dataText;

  @NonNull
  public final RockyTextView extraCallText;

  @NonNull
  public final RockyTextView extraDataText;

  @NonNull
  public final RockyTextView nameText;

  @NonNull
  public final RockyTextView plusInternetUnitText;

  @NonNull
  public final RockyTextView plusInternetValueText;

  @NonNull
  public final RockyTextView popularLabel;

  @NonNull
  public final RockyTextView priceText;

  @NonNull
  public final RockyTextView voiceText;

  /**
   * Arguments are positional and follow bind's lookup order. The view found under spacial_badge
   * arrives in the parameter lottieAnimationView, so match by position, not by name, when editing
   * either list.
   */
  private PromotedPackageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView cartWithSim, @NonNull RockyImageView checkedImageView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView popularFlagImage,
      @NonNull ConstraintLayout packageNameContainer, @NonNull RockyImageView rockyImageView2,
      @NonNull RockyImageView rockyImageView3, @NonNull RockyTextView rockyTextView2,
      @NonNull RockyTextView rockyTextView4, @NonNull RockyTextView rockyTextView6,
      @NonNull RockyTextView rockyTextView7, @NonNull RockyTextView rockyTextView9,
      @NonNull Space space2, @NonNull LottieAnimationView lottieAnimationView,
      @NonNull RockyTextView currentPackageLabel, @NonNull RockyTextView dataText,
      @NonNull RockyTextView extraCallText, @NonNull RockyTextView extraDataText,
      @NonNull RockyTextView nameText, @NonNull RockyTextView tvPlusInternetText,
      @NonNull RockyTextView plusInternetUnitText, @NonNull RockyTextView plusInternetValueText,
      @NonNull RockyTextView popularLabel, @NonNull RockyTextView priceText,
      @NonNull RockyTextView tvPriceUnit, @NonNull RockyTextView voiceText,
      @NonNull ConstraintLayout vwDetailBox, @NonNull ConstraintLayout mainContent,
      @NonNull ConstraintLayout packageContainer, @NonNull ConstraintLayout plusAdditionalContainer,
      @NonNull View vwSpliter) {
    // Only 16 children and the root are stored. cartWithSim, the badge animation, vwDetailBox,
    // vwSpliter, space2 and the numbered views are required by bind but dropped here.
    this.rootView = rootView;
    this.checkedImageView = checkedImageView;
    this.mainContent = mainContent;
    this.packageContainer = packageContainer;
    this.plusAdditionalContainer = plusAdditionalContainer;
    this.popularFlagImage = popularFlagImage;
    this.packageNameContainer = packageNameContainer;
    this.currentPackageLabel = currentPackageLabel;
    this.dataText = dataText;
    this.extraCallText = extraCallText;
    this.extraDataText = extraDataText;
    this.nameText = nameText;
    this.plusInternetUnitText = plusInternetUnitText;
    this.plusInternetValueText = plusInternetValueText;
    this.popularLabel = popularLabel;
    this.priceText = priceText;
    this.voiceText = voiceText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotedPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only on request, so the returned binding
    // always wraps the item root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_promoted_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotedPackageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Each lookup below sets id first. Leaving the block early therefore points the error at the
    // exact missing child, and later children are not searched.
    missingId: {
      id = R.id.cart_with_sim;
      // Cast to LottieAnimationView from the Lottie library. If the layout uses a different view
      // class under this ID, bind throws ClassCastException.
      LottieAnimationView cartWithSim = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.cart_with_sim);
      if (cartWithSim == null) {
        break missingId;
      }

      id = R.id.checkedImageView;
      RockyImageView checkedImageView = (RockyImageView) ViewBindings.findChildViewById(rootView, R.id.checkedImageView);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.imvPopularFlag;
      ImageView popularFlagImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imvPopularFlag);
      if (popularFlagImage == null) {
        break missingId;
      }

      id = R.id.packageNameContainer;
      ConstraintLayout packageNameContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.packageNameContainer);
      if (packageNameContainer == null) {
        break missingId;
      }

      id = R.id.rockyImageView2;
      RockyImageView rockyImageView2 = (RockyImageView) ViewBindings.findChildViewById(rootView, R.id.rockyImageView2);
      if (rockyImageView2 == null) {
        break missingId;
      }

      id = R.id.rockyImageView3;
      RockyImageView rockyImageView3 = (RockyImageView) ViewBindings.findChildViewById(rootView, R.id.rockyImageView3);
      if (rockyImageView3 == null) {
        break missingId;
      }

      id = R.id.rockyTextView2;
      RockyTextView rockyTextView2 = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.rockyTextView2);
      if (rockyTextView2 == null) {
        break missingId;
      }

      id = R.id.rockyTextView4;
      RockyTextView rockyTextView4 = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.rockyTextView4);
      if (rockyTextView4 == null) {
        break missingId;
      }

      id = R.id.rockyTextView6;
      RockyTextView rockyTextView6 = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.rockyTextView6);
      if (rockyTextView6 == null) {
        break missingId;
      }

      id = R.id.rockyTextView7;
      RockyTextView rockyTextView7 = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.rockyTextView7);
      if (rockyTextView7 == null) {
        break missingId;
      }

      id = R.id.rockyTextView9;
      RockyTextView rockyTextView9 = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.rockyTextView9);
      if (rockyTextView9 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, R.id.space2);
      if (space2 == null) {
        break missingId;
      }

      // Required like cart_with_sim, so both animation views must be present in the layout for any
      // card to bind.
      id = R.id.spacial_badge;
      LottieAnimationView spacialBadge = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.spacial_badge);
      if (spacialBadge == null) {
        break missingId;
      }

      id = R.id.tvCurrentPackageLabel;
      RockyTextView currentPackageLabel = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvCurrentPackageLabel);
      if (currentPackageLabel == null) {
        break missingId;
      }

      id = R.id.tvData;
      RockyTextView dataText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvData);
      if (dataText == null) {
        break missingId;
      }

      id = R.id.tvExtraCall;
      RockyTextView extraCallText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvExtraCall);
      if (extraCallText == null) {
        break missingId;
      }

      id = R.id.tvExtraData;
      RockyTextView extraDataText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvExtraData);
      if (extraDataText == null) {
        break missingId;
      }

      id = R.id.tvName;
      RockyTextView nameText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvName);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvPlusInternetText;
      RockyTextView tvPlusInternetText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvPlusInternetText);
      if (tvPlusInternetText == null) {
        break missingId;
      }

      id = R.id.tvPlusInternetUnitText;
      RockyTextView plusInternetUnitText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvPlusInternetUnitText);
      if (plusInternetUnitText == null) {
        break missingId;
      }

      id = R.id.tvPlusInternetValueText;
      RockyTextView plusInternetValueText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvPlusInternetValueText);
      if (plusInternetValueText == null) {
        break missingId;
      }

      id = R.id.tvPopularLabel;
      RockyTextView popularLabel = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvPopularLabel);
      if (popularLabel == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      RockyTextView priceText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvPrice);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      RockyTextView tvPriceUnit = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvPriceUnit);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      RockyTextView voiceText = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvVoice);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.vwDetailBox;
      ConstraintLayout vwDetailBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwDetailBox);
      if (vwDetailBox == null) {
        break missingId;
      }

      id = R.id.vwMainContent;
      ConstraintLayout mainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwMainContent);
      if (mainContent == null) {
        break missingId;
      }

      // Looked up after vwMainContent. Its position here and in the constructor call must stay
      // aligned, since both neighbours are also ConstraintLayout.
      id = R.id.vwPackageContainer;
      ConstraintLayout packageContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwPackageContainer);
      if (packageContainer == null) {
        break missingId;
      }

      id = R.id.vwPlusAdditional;
      ConstraintLayout plusAdditionalContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwPlusAdditional);
      if (plusAdditionalContainer == null) {
        break missingId;
      }

      // Fetched as a plain View without a cast, so any view class with this ID passes. It is the
      // last requirement before the instance is built.
      id = R.id.vwSpliter;
      View vwSpliter = ViewBindings.findChildViewById(rootView, R.id.vwSpliter);
      if (vwSpliter == null) {
        break missingId;
      }

      // Reaching this line means all 31 lookups succeeded. The cast of the root is the last check
      // that can fail.
      return new PromotedPackageItemBinding((ConstraintLayout) rootView, cartWithSim,
          checkedImageView, constraintLayout3, popularFlagImage, packageNameContainer,
          rockyImageView2, rockyImageView3, rockyTextView2, rockyTextView4, rockyTextView6,
          rockyTextView7, rockyTextView9, space2, spacialBadge, currentPackageLabel, dataText,
          extraCallText, extraDataText, nameText, tvPlusInternetText, plusInternetUnitText,
          plusInternetValueText, popularLabel, priceText, tvPriceUnit, voiceText, vwDetailBox,
          mainContent, packageContainer, plusAdditionalContainer, vwSpliter);
    }
    // For example, a layout without vwSpliter reaches here with id set to that ID, and the message
    // ends in id/vwSpliter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
