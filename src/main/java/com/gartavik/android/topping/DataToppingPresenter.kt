/*
 * Loads topping offers, groups them into internet and voice sections, tracks the user's choice and
 * buys it. A successful load puts the offers into one flat list: a header item, then that group's
 * data items. List positions are the same positions the view uses. The per-position getters read
 * this list, so they are only useful after loadDataToppings has succeeded. selectItem has to run
 * before buyItem, because the purchase uses whichever item was selected last.
 */
package com.gartavik.android.topping

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import app.api.model.BaseCallback
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.topping.entity.BuyDataTopping
import com.gartavik.android.topping.entity.DataTopping
import di.DaggerToppingComponent
import di.ToppingModule
import domain.BuyToppingRequest
import domain.DataToppingRequest
import contract.DataToppingView
import domain.NavigateToBuyingComplete
import io.finnmobile.R
import javax.inject.Inject
import logging.ErrorLogger
import app.topping.item.DataToppingItem
import app.topping.item.HeaderToppingItem
import app.topping.item.ItemType
import app.topping.item.ListItem
import app.topping.item.ToppingType

class DataToppingPresenter(fragment: Fragment) : BasePresenter<DataToppingView>(fragment) {
    /**
     * Holds header and data items in display order. Each successful load appends to this list.
     */
    private val items = mutableListOf<ListItem>()

    /**
     * Last loaded response; getTitle and getDescription fall back to the value_unavailable string
     * while it is null.
     */
    private var dataTopping: DataTopping? = null
    /**
     * Refers to an element of items; getCheckIcon and getItemBackground find the highlighted row
     * by comparing each item against it.
     */
    private var selectedItem: ListItem? = null

    @Inject lateinit var getDataToppings: DataToppingRequest
    @Inject lateinit var buyTopping: BuyToppingRequest
    @Inject lateinit var navigateToBuyingComplete: NavigateToBuyingComplete

    /**
     * Injects the three requests below through Dagger; AppComponentHolder.instance must already be
     * set or the non-null assertion throws.
     */
    init {
        DaggerToppingComponent.builder()
                .appComponent(AppComponentHolder.instance!!.component)
                .toppingModule(ToppingModule())
                .build()
                .inject(this)
    }

    private val isItemsEmpty: Boolean
        get() = items.isEmpty()

    override fun destroy() {
    }

    fun loadDataToppings() {
        view.setLoading(true)
        getDataToppings.load(object : BaseCallback<DataTopping?>() {
            override fun onError(error: ErrorResponse?) {
                view.setLoading(false)
                view.showError(error!!.code, error.error, error.errorDescription)
            }

            override fun onSuccess(body: DataTopping?) {
                dataTopping = body
                val entries = body?.entries
                if (entries != null) {
                    // An offer with zero voice goes in the internet group, and in the block below
                    // an offer with zero data goes in the voice group. So an offer with both at
                    // 0.0 is listed twice, and one with both non-zero is not listed.
                    val dataOnly = entries.filter { it.voice == 0.0 }
                    val internets = dataOnly.map { DataToppingItem(it, ToppingType.INTERNET) }
                    // A header is added only for a non-empty group. For example, two internet
                    // offers and one voice offer give: header at 0, internet at 1–2, header at 3,
                    // voice at 4.
                    if (internets.isNotEmpty()) {
                        val topic = viewContext.getString(R.string.topping_internet)
                        val unit = viewContext.getString(R.string.topping_unit_cycle)
                        items.add(HeaderToppingItem(topic, unit))
                        items.addAll(internets)
                    }

                    val voiceOnly = entries.filter { it.data == 0.0 }
                    val voices = voiceOnly.map { DataToppingItem(it, ToppingType.VOICE) }
                    if (voices.isNotEmpty()) {
                        val topic = viewContext.getString(R.string.topping_voice)
                        val unit = viewContext.getString(R.string.topping_unit_cycle)
                        items.add(HeaderToppingItem(topic, unit))
                        items.addAll(voices)
                    }
                }

                // Runs even when the body or its entries are null, so the view still refreshes and
                // loading ends.
                view.updateView()
                view.setLoading(false)
            }
        })
    }

    fun selectItem(position: Int) {
        try {
            // An index outside the list throws here; the exception is logged and the previous
            // selection stays in place.
            selectedItem = items[position]
            view.onItemSelected(position)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

    }

    fun buyItem(isAutoRenew: Boolean) {
        if (selectedItem != null) {
            view.setLoading(true)
            val item = selectedItem as DataToppingItem
            // Sends the selected offer's id together with the auto-renew choice; every callback
            // path clears the loading state.
            buyTopping.buy(item.info.id, isAutoRenew, object : BaseCallback<BuyDataTopping?>() {
                override fun onError(error: ErrorResponse?) {
                    // HTTP 402 gets its own insufficient-balance message; any other code shows the
                    // general buy error.
                    if (error!!.code == 402) {
                        view.setLoading(false)
                        view.showInsufficientBalance(error.errorDescription)
                    } else {
                        view.setLoading(false)
                        view.showBuyError(error.code, error.error, error.errorDescription)
                    }
                }

                override fun onSuccess(body: BuyDataTopping?) {
                    view.setLoading(false)
                    // Passes the response along with the offer name, which was captured when the
                    // purchase started.
                    navigateToBuyingComplete.navigate(view, body, item.info.name)
                }
            })

        } else {
            view.showNoSelection()
        }
    }

    fun getVolumeText(pos: Int): String {
        return if (!isItemsEmpty) {
            // Formats this offer's data and voice amounts together into one volume string.
            val item = items[pos] as DataToppingItem
            DateNumberFormatHelper.formatDataAndVoice(viewContext, item.info.data, item.info.voice)
        } else {
            viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    fun getTitle(): String {
        return dataTopping?.infoText
            ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getItem(position: Int): ListItem {
        return items[position]
    }

    fun getItemType(position: Int): ItemType {
        return items[position].type
    }

    fun getDescription(): String {
        return dataTopping?.offerText
            ?: viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getDescriptionVisibility(): Int {
        return if (TextUtils.isEmpty(dataTopping?.offerText))
            View.GONE
        else
            View.VISIBLE
    }

    fun getOriginalPriceText(pos: Int): String? {
        val item = items[pos] as DataToppingItem
        return if (!isItemsEmpty)
            // Prices are stored in hundredths, so an originalPrice of 2500 is formatted from 25.0.
            String.format(viewContext.resources.getString(R.string.original_package_price),
                    DateNumberFormatHelper.formatNumber(item.info.originalPrice / 100.0))
        else
            viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getOriginalPriceVisibility(pos: Int): Int {
        val item = items[pos] as DataToppingItem
        // The struck-out original price is shown only as a real discount: originalPrice 2500 with
        // price 1990 shows it, and originalPrice 1990 with price 1990 hides it.
        return if (!isItemsEmpty && item.info.originalPrice > 0 && item.info.originalPrice > item.info.price)
            View.VISIBLE
        else
            View.GONE
    }

    fun getPriceText(pos: Int): String {
        val item = items[pos] as DataToppingItem
        return if (!isItemsEmpty)
            DateNumberFormatHelper.formatNumber(item.info.price / 100.0)
        else
            viewContext.resources.getString(R.string.value_unavailable)
    }

    fun getCheckIcon(pos: Int): Int {
        return if (selectedItem == items[pos])
            R.drawable.ic_check_active
        else
            R.drawable.ic_check_default
    }

    fun getSelectedItemId(): String {
        // Returns the selected offer's name, or an empty string when nothing selected is a data
        // item.
        return (selectedItem as? DataToppingItem)?.info?.name ?: ""

    }

    fun getIconRes(pos: Int): Int {
        // Internet offers get the internet icon; every other type gets the call icon.
        val type = (items[pos] as DataToppingItem).toppingType
        return if (type == ToppingType.INTERNET)
            R.drawable.ic_internet_3x
        else
            R.drawable.ic_call_3x
    }

    fun getItemCount(): Int {
        return items.size
    }

    fun hasSelection(): Boolean {
        return selectedItem != null
    }

    fun getItemBackground(pos: Int): Int {
        // The selected row gets the highlight drawable; other rows get the plain white colour
        // resource.
        return if (selectedItem == items[pos]) {
            R.drawable.bg_topping_item_hilight

        } else {
            R.color.itemWhiteBackground
        }
    }

    fun getEmptyVisibility(): Int {
        // Returns VISIBLE while the list has items, otherwise INVISIBLE, which keeps the view's
        // layout space.
        return if (!isItemsEmpty)
            View.VISIBLE
        else
            View.INVISIBLE
    }

    companion object
}
