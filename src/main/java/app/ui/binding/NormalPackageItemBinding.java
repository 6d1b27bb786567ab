/*
 * Binds the item_normal_packages layout, whose root must be a CardView, to typed fields for a
 * package card. The fields cover name, price, data and voice texts, extra call and data texts, the
 * plus-internet value and unit, the popular flag and label, the current-package label, a checked
 * image and three containers. inflate creates the tree and passes it to bind. bind looks up every
 * required child in a fixed order inside one labeled block, leaves it at the first null and throws
 * naming that ID. The private constructor takes each found view by position and keeps only those
 * exposed as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

public final class NormalPackageItemBinding {
  /**
   * Set from the View given to bind, which casts it only after every child lookup has succeeded. A
   * root of another type therefore fails with ClassCastException once all children have been
   * found.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RockyImageView checkedImageView;

  /**
   * Filled from ID vwMainContent. Several fields are named unlike their IDs, for example
   * popularFlagImage from imvPopularFlag and plusAdditionalContainer from vwPlusAdditional, so
   * search by ID when changing the layout.
   */
  @NonNull
  public final ConstraintLayout mainContent;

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
   * Arguments are matched by position and follow the lookup order in bind. Many share the type
   * RockyTextView, so reordering this list or the call in bind without the other would compile yet
   * wire the wrong view to a field.
   */
  private NormalPackageItemBinding(@NonNull CardView rootView,
      @NonNull RockyImageView checkedImageView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView popularFlagImage,
      @NonNull ConstraintLayout packageNameContainer, @NonNull RockyImageView rockyImageView2,
      @NonNull RockyImageView rockyImageView3, @NonNull RockyTextView rockyTextView2,
      @NonNull RockyTextView rockyTextView6, @NonNull RockyTextView rockyTextView7,
      @NonNull Space space2, @NonNull RockyTextView currentPackageLabel,
      @NonNull RockyTextView dataText, @NonNull RockyTextView tvDataDescLabel,
      @NonNull RockyTextView extraCallText, @NonNull RockyTextView extraDataText,
      @NonNull RockyTextView nameText, @NonNull RockyTextView tvPlusInternetText,
      @NonNull RockyTextView plusInternetUnitText, @NonNull RockyTextView plusInternetValueText,
      @NonNull RockyTextView popularLabel, @NonNull RockyTextView priceText,
      @NonNull RockyTextView tvPriceUnit, @NonNull RockyTextView voiceText,
      @NonNull RockyTextView tvVoiceDescLabel, @NonNull View view,
      @NonNull ConstraintLayout vwDetailBox, @NonNull ConstraintLayout mainContent,
      @NonNull ConstraintLayout plusAdditionalContainer) {
    // Only 15 children and the root are assigned. The other arguments, among them
    // constraintLayout, space2, view and vwDetailBox, must exist for bind to succeed but are not
    // kept. Exposing one means adding a field and an assignment here.
    this.rootView = rootView;
    this.checkedImageView = checkedImageView;
    this.mainContent = mainContent;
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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalPackageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and, if asked, adds the root to parent afterwards, so the binding
    // always wraps the card itself. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_normal_packages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalPackageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so a missing one can be named in the error.
    int id;
    // Reaching the return inside this block means all 29 lookups found a view. Any null skips the
    // rest, so later IDs are never searched once one is missing.
    missingId: {
      id = R.id.checkedImageView;
      // findChildViewById searches below the root. The cast assumes the layout's view type, so a
      // view with this ID but another class throws ClassCastException instead of the missing-view
      // error.
      RockyImageView checkedImageView = (RockyImageView) ViewBindings.findChildViewById(rootView, R.id.checkedImageView);
      if (checkedImageView == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout3);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // The layout ID imvPopularFlag is exposed as the field popularFlagImage; it is cast to a
      // plain ImageView, not the Rocky type used elsewhere.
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

      // space2 is required as well, so deleting it from the layout makes bind throw even though no
      // field holds it.
      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, R.id.space2);
      if (space2 == null) {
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

      id = R.id.tvDataDescLabel;
      RockyTextView tvDataDescLabel = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvDataDescLabel);
      if (tvDataDescLabel == null) {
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

      id = R.id.tvVoiceDescLabel;
      RockyTextView tvVoiceDescLabel = (RockyTextView) ViewBindings.findChildViewById(rootView, R.id.tvVoiceDescLabel);
      if (tvVoiceDescLabel == null) {
        break missingId;
      }

      // Looked up as a plain View with no cast, so any view class carrying this ID satisfies the
      // check.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        break missingId;
      }

      id = R.id.vwDetailBox;
      ConstraintLayout vwDetailBox = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwDetailBox);
      if (vwDetailBox == null) {
        break missingId;
      }

      // vwMainContent becomes mainContent and vwPlusAdditional below becomes
      // plusAdditionalContainer; both are passed last to the constructor.
      id = R.id.vwMainContent;
      ConstraintLayout mainContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwMainContent);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.vwPlusAdditional;
      ConstraintLayout plusAdditionalContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.vwPlusAdditional);
      if (plusAdditionalContainer == null) {
        break missingId;
      }

      // The root is cast to CardView here, which is why getRoot can return that type without
      // further checks.
      return new NormalPackageItemBinding((CardView) rootView, checkedImageView, constraintLayout,
          constraintLayout3, popularFlagImage, packageNameContainer, rockyImageView2,
          rockyImageView3, rockyTextView2, rockyTextView6, rockyTextView7, space2,
          currentPackageLabel, dataText, tvDataDescLabel, extraCallText, extraDataText, nameText,
          tvPlusInternetText, plusInternetUnitText, plusInternetValueText, popularLabel, priceText,
          tvPriceUnit, voiceText, tvVoiceDescLabel, view, vwDetailBox, mainContent,
          plusAdditionalContainer);
    }
    // Only reached by a break. For example, a layout lacking tvPrice produces a message ending in
    // id/tvPrice after getResourceName resolves the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
