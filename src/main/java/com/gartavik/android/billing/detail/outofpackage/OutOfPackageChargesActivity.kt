/*
 * Shows a summary screen for one out-of-plan charge, backed by an OutOfPackagePresenter that
 * createPresenter builds. onCreate binds the views and has the presenter read the charge from the
 * launching intent. It then shows the charge's total price and fills a list through
 * OutOfPackageSummaryAdapter, which shares the same presenter. When a charge is picked,
 * onOutOfPlanCharge opens the detail screen through OutOfPlanChargeDetailIntent. Payment results
 * go to the base class's showError.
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
import io.finnmobile.R
import app.ui.support.UiUtils

class OutOfPackageChargesActivity : BasePresenterActivity<OutOfPackagePresenter>(), OutOfPlanChargeCallback {
    @BindView(R.id.bottom_border)
    lateinit var bottomBorder: RockyImageView
    @BindView(R.id.category_view)
    lateinit var categoryView: RecyclerView
    @BindView(R.id.total_value)
    lateinit var totalValueText: RockyAmountTextView

    private lateinit var mViewModel: OutOfPackagePresenter
    private lateinit var mAdapter : OutOfPackageSummaryAdapter

    override fun createPresenter(): OutOfPackagePresenter {
        return OutOfPackagePresenter(this)
    }

    /**
     * Null invoice or card values become empty strings, so showError always receives non-null
     * text.
     */
    override fun onPaymentResult(topupAmount: Int, invoiceId: String?, cardNumber: String?) {
        super.showError(topupAmount, invoiceId ?: "", cardNumber ?: "")
    }

    override fun showLoading(loading: Boolean) {
        // The qualified super call picks BasePresenterActivity's two-argument overload and passes
        // null as its second argument.
        super<BasePresenterActivity>.showLoading(loading, null)
    }

    override fun onOutOfPlanCharge(subscriptionId: String, serviceId: String, charge: OutOfPlanChargeDetail?) {
        OutOfPlanChargeDetailIntent.start(this, subscriptionId, serviceId, charge)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_out_of_package_charges)
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout. Touching a lateinit view field before this line throws.
        ButterKnife.bind(this)

        setHomeAsUpEnabled(true)
        title = resources.getString(R.string.label_out_of_plan_charges)
        // The !! throws if the activity's theme provides no action bar.
        supportActionBar!!.elevation = resources.getDimension(R.dimen.view_elevation)

        bottomBorder.background = UiUtils.createTiledDrawable(this, R.drawable.half_triangle, 8, 8)
        // The !! throws if the base class has not set presenter by this point. The cast only
        // narrows it to the type createPresenter returns.
        mViewModel = presenter!! as OutOfPackagePresenter
        // The charge must be read from the intent before getChargePrice or the adapter query the
        // presenter.
        mViewModel.readChargeIntent(intent)

        // Update total
        totalValueText.setSpannableText(mViewModel.getChargePrice())

        // The adapter reads its rows from this same presenter, so it sees the charge read above.
        mAdapter = OutOfPackageSummaryAdapter(mViewModel)
        categoryView.setHasFixedSize(true)
        categoryView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        categoryView.adapter = mAdapter

        // The string is a format pattern whose placeholder is filled with the previous screen.
        val toolbarTitle = getString(R.string.screen_billing_out_of_package)
        logScreen(toolbarTitle.format(getScreenSource()))
    }
}
