/*
 * Assigns five views of the target activity from the source view: a border image, a list, a total
 * amount text, and title and subtitle texts. Only fields are bound here, no listeners.
 */
package com.gartavik.android.billing.detail.outofpackage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class OutOfPackageChargesDetailActivity_ViewBinding implements Unbinder {
  public OutOfPackageChargesDetailActivity_ViewBinding(OutOfPackageChargesDetailActivity target,
      View source) {
    target.bottomBorder = Utils.findRequiredViewAsType(source, R.id.bottom_border, "field 'bottomBorder'", RockyImageView.class);
    // This ID is recyclerView, not the recycler_view that BillingDetailFragment_ViewBinding uses,
    // so this activity's layout must declare this exact spelling.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalValueText = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValueText'", RockyAmountTextView.class);
    // Title and subtitle are looked up by separate IDs, and both must be RockyTextView or the type
    // check throws.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", RockyTextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.subtitle_text, "field 'subtitleText'", RockyTextView.class);
  }

  @Override
  public void unbind() {
  }
}
