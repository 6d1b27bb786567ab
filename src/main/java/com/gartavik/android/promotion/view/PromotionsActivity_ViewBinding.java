/*
 * Binds a PromotionsActivity's recycler view and view switcher by looking them up by id under the
 * given root view, at construction time.
 */
package com.gartavik.android.promotion.view;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.finnmobile.R;

public final class PromotionsActivity_ViewBinding implements Unbinder {
    public PromotionsActivity_ViewBinding(PromotionsActivity promotionsActivity, View view) {
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        promotionsActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.promotion_recyclerview, "field 'recyclerView'", RecyclerView.class);
        promotionsActivity.viewSwitcher = Utils.findRequiredViewAsType(view, R.id.promotion_view_switcher, "field 'viewSwitcher'", ViewSwitcher.class);
    }

    /**
     * Unbinding does nothing, so both activity fields keep their views afterward.
     */
    @Override
    public void unbind() {
    }
}
