package com.gartavik.android.topping.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import binding.RequiredViewFinder;
import binding.ViewClickListener;

public final class DataToppingFragment_ViewBinding implements Unbinder {
  public DataToppingFragment_ViewBinding(final DataToppingFragment target, View view) {
    target.recyclerView = RequiredViewFinder.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.infoText = RequiredViewFinder.findRequiredViewAsType(view, R.id.info_text, "field 'infoText'", RockyTextView.class);
    View confirmButton;
    // The button is fetched as a plain View first so one reference can be cast for the field and
    // also receive the click listener.
    confirmButton = RequiredViewFinder.findRequiredView(view, R.id.confirm_button, "field 'confirmButton' and method 'buyTopping'");
    target.confirmButton = RequiredViewFinder.castView(confirmButton, R.id.confirm_button, "field 'confirmButton'", RockyButton.class);
    // Clicks call target.buyTopping(), and the listener keeps target reachable for as long as the
    // button is.
    confirmButton.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.buyTopping();
      }
    });
    target.offerTextSection = RequiredViewFinder.findRequiredViewAsType(view, R.id.offerTextSection, "field 'offerTextSection'", RelativeLayout.class);
    target.offerTextView = RequiredViewFinder.findRequiredViewAsType(view, R.id.offerText, "field 'offerTextView'", RockyTextView.class);
  }
}
