/*
 * Shows the breakdown of a single out-of-plan charge. onCreate has the presenter parse the
 * launching intent, then fills the header from it. The action bar title and titleText both take
 * getDetailSubtitle, subtitleText takes getDetailTitle, and the total takes getDetailPrice. The
 * entries are listed through OutOfPackageDetailAdapter, which shares the same presenter. Last, a
 * screen name chosen by the presenter's category is logged. The payment and charge callbacks do
 * nothing on this screen, so tapping an entry leads nowhere further.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.charge.callback.OutOfPlanChargeCallback
import com.gartavik.android.common.activities.BasePresenterActivity
import com.gartavik.android.common.views.RockyAmountTextView
import com.gartavik.android.common.views.RockyImageView
import com.gartavik.android.common.views.RockyTextView
import io.finnmobile.R
import app.ui.support.LastItemSpacingDecoration
import app.ui.support.UiUtils

class OutOfPackageChargesDetailActivity : BasePresenterActivity<OutOfPackagePresenter>(), OutOfPlanChargeCallback {
    @BindView(R.id.bottom_border)
    lateinit var bottomBorder: RockyImageView
    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.title_text)
    lateinit var titleText: RockyTextView
    @BindView(R.id.subtitle_text)
    lateinit var subtitleText: RockyTextView
    @BindView(R.id.total_value)
    lateinit var totalValueText: RockyAmountTextView

    override fun createPresenter(): OutOfPackagePresenter {
        return OutOfPackagePresenter(this)
    }

    override fun onPaymentResult(topupAmount: Int, invoiceId: String?, cardNumber: String?) {
        // Ignore
    }

    override fun showLoading(loading: Boolean) {
        super<BasePresenterActivity>.showLoading(loading, null)
    }

    override fun onOutOfPlanCharge(subscriptionId: String, serviceId: String, charge: OutOfPlanChargeDetail?) {
        // Ignore
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_of_package_charges_detail)
        ButterKnife.bind(this)

        setHomeAsUpEnabled(true)
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)

        bottomBorder.background = UiUtils.createTiledDrawable(this, R.drawable.half_triangle, 8, 8)

        // This local value shadows the presenter property for the rest of onCreate. The !! throws
        // if the base class has not yet created the presenter.
        val presenter = this.presenter!!
        // parseIntent must run first, because every getter below and the adapter's count and rows
        // depend on what it reads.
        presenter.parseIntent(intent)
        title = presenter.getDetailSubtitle()

        titleText.text = presenter.getDetailSubtitle()
        subtitleText.text = presenter.getDetailTitle()
        totalValueText.setSpannableText(presenter.getDetailPrice())

        val adapter = OutOfPackageDetailAdapter(presenter)
        // With nested scrolling off, the list does not take nested scroll events from an enclosing
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(LastItemSpacingDecoration(recyclerView.context,
                LinearLayoutManager.VERTICAL, true))
        // The vertical orientation here matches the VERTICAL orientation passed to
        // LastItemSpacingDecoration above.
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        // With no category, no screen name is logged.
        presenter.category?.let {
            // This when is used as an expression without an else, so it must cover every Category.
            // Adding a category without a branch here stops the build until a screen string is
            // mapped.
            val resource = when (it) {
                OutOfPackagePresenter.Category.OUT_OF_PACKAGE_CALL ->
                    R.string.screen_billing_out_of_package_calls
                OutOfPackagePresenter.Category.ROAMING_CALL ->
                    R.string.screen_billing_out_of_package_roaming_calls
                OutOfPackagePresenter.Category.INTERNATIONAL_CALL ->
                    R.string.screen_billing_out_of_package_international_calls
                OutOfPackagePresenter.Category.ROAMING_DATA ->
                    R.string.screen_billing_out_of_package_roaming_data
                OutOfPackagePresenter.Category.INTERNATIONAL_SMS ->
                    R.string.screen_billing_out_of_package_international_sms
                OutOfPackagePresenter.Category.DATA_TOPPING ->
                    R.string.screen_billing_out_of_package_toppings
            }

            // Each category string is a format pattern whose placeholder is filled with the
            // previous screen.
            val toolbarTitle = getString(resource)
            logScreen(toolbarTitle.format(getScreenSource()))
        }
    }
}
