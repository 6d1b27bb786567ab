/*
 * Binds the change package fragment's views. It assigns the layout, the info text and the list of
 * available packages. It then stores the change package button and routes its clicks through a
 * debouncing listener to `onChangePackageClicked`. Last it assigns the offer section, offer text
 * and promotion list. Two separate `RecyclerView` fields are filled, one for available packages
 * and one for promotions.
 */
package com.gartavik.android.packages.changepackage.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.gartavik.android.common.views.RockyButton;
import com.gartavik.android.common.views.RockyTextView;

import io.finnmobile.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public final class ChangePackageFragment_ViewBinding implements Unbinder {
  public ChangePackageFragment_ViewBinding(final ChangePackageFragment target, View source) {
    target.changePackageLayout = Utils.findRequiredViewAsType(source, R.id.changePackageLayout, "field 'changePackageLayout'", LinearLayout.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", RockyTextView.class);
    target.availablePackageRecyclerView = Utils.findRequiredViewAsType(source, R.id.availablePackageRecyclerView, "field 'availablePackageRecyclerView'", RecyclerView.class);
    View view;
    // The lookup's description covers both the field and the method, so one missing-view error
    // reports both uses of this id.
    view = Utils.findRequiredView(source, R.id.changePackageButton, "field 'changePackageButton' and method 'onChangePackageClicked'");
    // `castView` rejects the found view unless it is a `RockyButton`, and the same instance gets
    // the listener below.
    target.changePackageButton = Utils.castView(view, R.id.changePackageButton, "field 'changePackageButton'", RockyButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChangePackageClicked();
      }
    });
    // Bound after the button, so a missing offer section throws once the button's listener is
    // already attached.
    target.offerTextSection = Utils.findRequiredViewAsType(source, R.id.offerTextSection, "field 'offerTextSection'", RelativeLayout.class);
    target.offerTextView = Utils.findRequiredViewAsType(source, R.id.offerText, "field 'offerTextView'", RockyTextView.class);
    target.promotionRecyclerview = Utils.findRequiredViewAsType(source, R.id.promotionRecyclerview, "field 'promotionRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
