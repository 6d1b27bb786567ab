/*
 * Binds the promotions list screen: a LinearLayout root holding an empty-state panel and a
 * RecyclerView. inflate builds the layout and passes its root to bind, which requires both
 * children and throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import io.finnmobile.R;
import androidx.viewbinding.ViewBindings;

public final class PromotionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout promotionEmptyView;

  @NonNull
  public final RecyclerView promotionRecyclerview;

  private PromotionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout promotionEmptyView, @NonNull RecyclerView promotionRecyclerview) {
    this.rootView = rootView;
    this.promotionEmptyView = promotionEmptyView;
    this.promotionRecyclerview = promotionRecyclerview;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's LinearLayout for bind's cast. Attaching is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_promotions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionsBinding bind(@NonNull View rootView) {
    int id;
    // The empty view is checked first, so if both children are missing the message names
    // promotion_empty_view.
    missingId: {
      id = R.id.promotion_empty_view;
      LinearLayout promotionEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (promotionEmptyView == null) {
        break missingId;
      }

      id = R.id.promotion_recyclerview;
      RecyclerView promotionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (promotionRecyclerview == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the root
      // is another ViewGroup type.
      return new PromotionsBinding((LinearLayout) rootView, promotionEmptyView,
          promotionRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
