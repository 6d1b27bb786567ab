package com.gartavik.android.billing.detail.outofpackage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyAmountTextView;
import com.gartavik.android.common.views.RockyImageView;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import z1.c_2;

public final class OutOfPackageChargesDetailActivity_ViewBinding implements Unbinder {
  public OutOfPackageChargesDetailActivity_ViewBinding(OutOfPackageChargesDetailActivity target,
      View source) {
    target.bottomBorder = c_2.e(source, R.id.bottom_border, "field 'bottomBorder'", RockyImageView.class);
    // This layout's list id is recyclerView in camel case, unlike recycler_view in
    // BillingDetailFragment. Renaming it in the layout needs the same change here.
    target.recyclerView = c_2.e(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalValueText = c_2.e(source, R.id.total_value, "field 'totalValueText'", RockyAmountTextView.class);
    target.titleText = c_2.e(source, R.id.title_text, "field 'titleText'", RockyTextView.class);
    target.subtitleText = c_2.e(source, R.id.subtitle_text, "field 'subtitleText'", RockyTextView.class);
  }

  @Override
  public void unbind() {
  }
}
