package billing

import app.presenter.view.LoadingView

/**
 * The bills overview as MyBillPresenter drives it.
 */
interface BillingFlowListener : LoadingView {

    /** The bill has been applied; the summary and list can be drawn. */
    fun onBillsLoaded()

    /** Loading the bill failed. */
    fun onLoadError(errorCode: Int, errorTitle: String?, errorMsg: String?)

    /** Cancelling the recurring payment failed. */
    fun onError(errorCode: Int, errorTitle: String?, errorMsg: String?)

    /** An error raised on the device rather than by the server. */
    fun onMessageError(code: Int, errorTitle: String?, message: String)

    /** The invoice selection was cleared. */
    fun onInvoicesChanged()

    /** An invoice's PDF address is known and can be downloaded. */
    fun onPdfReady(pdfUrl: String)

    /** The downloaded PDF is at path. */
    fun openPdf(path: String)

    fun onPdfDownloadFailed()

    /** The recurring payment was cancelled; the summary must be drawn again. */
    fun bindSummaryUpdated()

    /** Asks the user to confirm cancelling the recurring payment. */
    fun showCancelRecurringDialog()

    /** A download has started. */
    fun showLoading()
}
