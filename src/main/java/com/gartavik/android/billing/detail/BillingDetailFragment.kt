/*
 * Shows a paged list of billing cycles from BillingDetailPresenter in a RecyclerView and reacts to
 * the presenter's callbacks for paging, charges and PDF downloads. onCreateView wires the adapter,
 * layout manager and scroll listener, then starts the first load. Each later page is requested
 * when the last row becomes fully visible and the presenter still has items. onProgress and
 * onFinish swap the progress bars for the list or the empty view. A PDF URL from onMessage is
 * downloaded at once if the host reports isOutOfPlan; otherwise it is kept in pendingPdfUrl until
 * the host calls downloadPendingPdf.
 */
package com.gartavik.android.billing.detail

import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.inject.OutOfPlanChargeCallback
import app.billing.inject.OutOfPlanStatus
import butterknife.BindView
import butterknife.ButterKnife
import com.gartavik.android.billing.detail.outofpackage.OutOfPackageChargesIntent
import com.gartavik.android.billing.detail.outofpackage.OutOfPlanCharge
import io.finnmobile.R
import pdf.PdfIntents
import view.BasePresenterFragment

class BillingDetailFragment :
    BasePresenterFragment<BillingDetailPresenter>(), OutOfPlanChargeCallback {

    @BindView(R.id.recyclerView)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.main_progress_bar)
    lateinit var mainProgressBar: ProgressBar
    @BindView(R.id.bottom_progress_bar)
    lateinit var bottomProgressBar: ProgressBar
    @BindView(R.id.emptyView)
    lateinit var emptyView: RelativeLayout

    private lateinit var adapter: BillingDetailAdapter
    private var layoutManager: LinearLayoutManager? = null
    private var pendingPdfUrl: String? = null
    private lateinit var callback: OutOfPlanStatus

    // Loads the next page once the last item has been scrolled into view
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Each scroll event that lands at the end of the list shows the bottom spinner and
        // requests another page, as long as hasMoreItems is true.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isAtEnd(this@BillingDetailFragment, recyclerView)) {
                if (presenter.hasMoreItems()) {
                    bottomProgressBar.visibility = View.VISIBLE
                    presenter.loadBillingCycles()
                }
            }
        }
    }

    companion object {

        /**
         * Lets the listener object reach the private isLastItemVisible through a fragment
         * reference.
         */
        fun isAtEnd(fragment: BillingDetailFragment, view: RecyclerView): Boolean {
            return fragment.isLastItemVisible(view)
        }
    }

    private fun isLastItemVisible(recyclerView: RecyclerView): Boolean {
        // Returns false before the adapter has rows or before onCreateView sets layoutManager.
        // With 10 rows it is true only when the last completely visible position is 9; a position
        // of -1 means no row is completely visible.
        return if (recyclerView.adapter!!.itemCount == 0 || layoutManager == null) {
            false
        } else {
            val itemPosition = layoutManager!!.findLastCompletelyVisibleItemPosition()
            itemPosition != -1 && itemPosition == recyclerView.adapter!!.itemCount - 1
        }
    }

    override fun onChargeResult(
        status: Int,
        title: String?,
        details: String?
    ) {
        super.handleError(status, title, details)
    }

    override fun onCharge(charge: OutOfPlanCharge?) {
        OutOfPackageChargesIntent.start(this, charge)
    }

    override fun onChargeError(status: Int, title: String?, details: String?) {
        super.handleError(status, title, details)
    }

    override fun onFinish() {
        if (context != null) {
            Toast.makeText(context, getString(R.string.billing_no_more_cycles_available), Toast.LENGTH_LONG).show()
        }
        mainProgressBar.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
    }

    /**
     * If the list was empty before this page, the adapter is fully refreshed; otherwise an
     * insertion starting at previousSize is notified. A newSize of 0 skips adapter updates but
     * still applies the presenter's visibility choices.
     */
    override fun onProgress(previousSize: Int, newSize: Int) {
        if (newSize > 0) {
            if (previousSize == 0) {
                adapter.refresh()
            } else {
                adapter.notifyItemRangeInserted(previousSize, newSize)
            }
        }
        emptyView.visibility = presenter.getEmptyStateVisibility()
        recyclerView.visibility = presenter.getItemsVisibility()
        mainProgressBar.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
    }

    override fun onChargeFailed(status: Int, title: String?, details: String?) {
        mainProgressBar.visibility = View.GONE
        bottomProgressBar.visibility = View.GONE
        super.handleError(status, title, details)
    }

    override fun onStart2() {
        try {
            toggleLoadingDialog(false)
            Toast.makeText(
                context,
                resources.getString(R.string.pdf_payment_download_failed),
                Toast.LENGTH_SHORT
            ).show()
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * Without isOutOfPlan the URL waits in pendingPdfUrl, and BillingDetailActivity calls
     * downloadPendingPdf after a granted permission result.
     */
    override fun onMessage(message: String?) {
        if (callback.isOutOfPlan()) {
            presenter.downloadFile(message)
        } else {
            pendingPdfUrl = message
        }
    }

    override fun onWarning(filePath: String?) {
        try {
            Log.d("BillingFragment", "Download PDF finished at $filePath")
            // filePath!! throws on null; that exception, like one from requireContext, is caught
            // and logged below.
            if (!PdfIntents.openPdf(requireContext(), filePath!!)) {
                Toast.makeText(context, resources.getString(R.string.pdf_no_app_view), Toast.LENGTH_SHORT)
                    .show()
            }
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    override fun createPresenter(context: Context): BillingDetailPresenter = BillingDetailPresenter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that is not an OutOfPlanStatus throws ClassCastException here, which is only
            // logged. callback then stays uninitialized, so the isOutOfPlan call in onMessage
            // would throw.
            callback = context as OutOfPlanStatus
        } catch (e: ClassCastException) {
            AnalyticsTracker.logException(e)
        }
    }

    /**
     * pendingPdfUrl is passed as is, so it is null if no URL has been held back.
     */
    fun downloadPendingPdf() {
        presenter.downloadFile(pendingPdfUrl)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_billing_detail, container, false)
        ButterKnife.bind(this, view)

        adapter = BillingDetailAdapter(presenter)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        // Orientation 1 is LinearLayoutManager.VERTICAL. layoutManager is stored so
        // isLastItemVisible can query it.
        layoutManager = LinearLayoutManager(context, 1, false)
        recyclerView.layoutManager = layoutManager
        // Only the main spinner shows until the first onProgress, onFinish or onChargeFailed hides
        // it.
        emptyView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        mainProgressBar.visibility = View.VISIBLE
        bottomProgressBar.visibility = View.GONE

        presenter.loadBillingCycles()

        return view
    }
}
