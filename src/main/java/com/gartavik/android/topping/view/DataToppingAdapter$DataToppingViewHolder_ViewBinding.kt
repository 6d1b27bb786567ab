/*
 * The root view is looked up once, stored in the holder and also kept here so unbind can remove
 * its click listener. The remaining lookups fill the icons and price texts. Removing that listener
 * is the only thing unbind undoes.
 */
package com.gartavik.android.topping.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R

/**
 * Looks up the views of one top-up row and sends clicks on the row to holder.click().
 */
class `DataToppingAdapter$DataToppingViewHolder_ViewBinding`(
    holder: DataToppingAdapter.DataToppingViewHolder,
    view: View
) : Unbinder {
    /**
     * The root view that carries the click listener, kept so unbind can clear it; null after
     * unbind.
     */
    private var viewRootView: View?

    init {
        // An untyped lookup followed by castView, rather than one typed lookup, because the same
        // view serves as both the holder field and the listener target.
        val rootView = Utils.findRequiredView(view, R.id.root_view, "field 'rootView' and method 'click'")
        holder.rootView = Utils.castView(rootView, R.id.root_view, "field 'rootView'", ConstraintLayout::class.java)
        viewRootView = rootView
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // handled, so a quick double tap calls holder.click() once.
        rootView.setOnClickListener(object : DebouncingOnClickListener() {
            override fun doClick(v: View) {
                holder.click()
            }
        })
        holder.icon = Utils.findRequiredViewAsType(view, R.id.select_icon, "field 'icon'", RockyImageView::class.java)
        holder.ivSymbol = Utils.findRequiredViewAsType(view, R.id.ivSymbol, "field 'ivSymbol'", RockyImageView::class.java)
        holder.data = Utils.findRequiredViewAsType(view, R.id.data, "field 'data'", RockyTextView::class.java)
        holder.price = Utils.findRequiredViewAsType(view, R.id.price, "field 'price'", RockyTextView::class.java)
        holder.originalPrice = Utils.findRequiredViewAsType(view, R.id.original_price, "field 'originalPrice'", RockyTextView::class.java)
        holder.originalPriceUnit = Utils.findRequiredViewAsType(view, R.id.original_price_unit, "field 'originalPriceUnit'", RockyTextView::class.java)
    }

    override fun unbind() {
        // Removes the listener so the row no longer calls into the holder; the holder's view
        // fields stay set.
        viewRootView?.setOnClickListener(null)
        viewRootView = null
    }
}
