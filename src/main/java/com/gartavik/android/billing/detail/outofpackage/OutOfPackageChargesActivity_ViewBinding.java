/*
 * Assigns a border image, a category list and a total amount text from the source view to fields
 * of the target activity, with no listeners. A missing ID throws with the field name in its
 * message, which points to the layout entry to check.
 */
package com.gartavik.android.billing.detail.outofpackage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyImageView;

import io.finnmobile.R;

import butterknife.internal.Utils;

public final class OutOfPackageChargesActivity_ViewBinding implements Unbinder {
  public OutOfPackageChargesActivity_ViewBinding(OutOfPackageChargesActivity target, View source) {
    target.bottomBorder = Utils.findRequiredViewAsType(source, R.id.bottom_border, "field 'bottomBorder'", RockyImageView.class);
    target.categoryView = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'categoryView'", RecyclerView.class);
    target.totalValueText = Utils.findRequiredViewAsType(source, R.id.total_value, "field 'totalValueText'", RockyAmountTextView.class);
  }

  @Override
  public void unbind() {
  }
}
