/*
 * Shows the result of a completed topping purchase from a BuyDataTopping passed in the intent
 * under "topping". onCreate inflates and binds the layout, fills in the data, price,
 * original-price and expiry texts, then sets the screen name. Both the done button and back
 * navigation set the application's active flag to true. The done button also logs the intent's
 * "name" extra and opens the dashboard.
 */
package com.gartavik.android.topping.view

import android.os.Bundle
import android.view.View
import app.analytics.AnalyticsTracker
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.activities.BaseActivity
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.views.RockyButton
import com.gartavik.android.common.views.RockyTextView
import com.gartavik.android.main.container.DashboardIntent
import com.gartavik.android.topping.entity.BuyDataTopping
import io.finnmobile.R

class ToppingsCompletedActivity : BaseActivity() {
    @BindView(R.id.data)
    lateinit var  dataView: RockyTextView
    @BindView(R.id.price)
    lateinit var priceView: RockyTextView
    @BindView(R.id.original_price)
    lateinit var originalPriceView: RockyTextView
    @BindView(R.id.original_price_unit)
    lateinit var originalUnitPriceView: RockyTextView
    @BindView(R.id.expiry_info)
    lateinit var expiryView: RockyTextView
    @BindView(R.id.done_btn)
    lateinit var doneButton: RockyButton

    @OnClick
    fun done() {
        AnalyticsTracker.logEvent("topping", "done", intent.getStringExtra("name"))
        (application as RockyApplication).setActiveFlag(true)
        startActivity(DashboardIntent(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toppings_completed)
        ButterKnife.bind(this)
        bindToppingDetails()
        // The screen name is the screen_topping_complete format string filled with
        // getScreenSource().
        setScreenName(String.format(getString(R.string.screen_topping_complete), getScreenSource()))
    }

    override fun onBackPressed() {
        (application as RockyApplication).setActiveFlag(true)
        super.onBackPressed()
    }

    private fun bindToppingDetails() {
        // If the extra is absent, nothing is bound and the views keep their layout defaults.
        val toppingRaw = intent.getParcelableExtra("topping") as BuyDataTopping?
        toppingRaw?.let {
            dataView.text = DateNumberFormatHelper.formatDataAndVoice(this, it.data, it.voice)
            // Prices are stored in hundredths, so a price of 499 is shown as 4.99. The original
            // price is hidden when it is 0 or equal to the price. INVISIBLE keeps the space it
            // takes in the layout, and the unit label shares its visibility.
            originalPriceView.visibility = if (it.originalPrice == 0 || it.originalPrice == it.price) View.INVISIBLE else View.VISIBLE
            originalUnitPriceView.visibility = originalPriceView.visibility
            if (originalPriceView.visibility == View.VISIBLE) {
                originalPriceView.text = DateNumberFormatHelper.formatNumber(it.originalPrice / 100.0)
            }
            priceView.text = DateNumberFormatHelper.formatNumber(it.price / 100.0)
            expiryView.setHtmlText(String.format(resources.getString(R.string.choose_topping_expiry), DateNumberFormatHelper.formatRelativeDate(this, it.expiryDate)))
        }
    }
}
