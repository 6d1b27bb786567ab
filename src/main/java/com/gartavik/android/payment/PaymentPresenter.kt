/*
 * Runs a checkout screen: it loads the available payment methods, keeps the data for each, and
 * starts card, LINE_PAY, PROMPT_PAY or bank-transfer payments through injected use cases,
 * reporting every outcome to the PaymentView. loadPayment has to succeed first, because it fills
 * cardData, bankDetailData, bankData and bankCodes, which the pay methods and the list and icon
 * getters read. The card index, bank index and save toggles are set by UI listeners and setters
 * and read when a payment starts. Each pay method converts amount with toSatang, stores it on the
 * application, and resets it to 0 when the request fails. Many getters catch exceptions, log them
 * to AnalyticsTracker and return a fallback.
 */
package com.gartavik.android.payment

import app.analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.api.model.BaseCallback
import app.api.model.EnvironmentUrls
import app.api.model.ErrorResponse
import app.di.AppComponentHolder
import com.gartavik.android.CheckoutMethod
import com.gartavik.android.RockyApplication
import com.gartavik.android.common.helper.DateNumberFormatHelper
import com.gartavik.android.common.presenter.BasePresenter
import com.gartavik.android.payment.entity.Payment
import com.gartavik.android.payment.entity.PaymentData
import com.gartavik.android.payment.entity.PaymentStatus
import com.gartavik.android.payment.entity.PromptPayPaymentResponse
import com.gartavik.android.payment.entity.Transaction
import com.gartavik.android.payment.features.card.Card
import paymentdi.PaymentComponent
import paymentdi.PaymentModule
import io.finnmobile.R
import app.payment.BankTransactionCreator
import app.payment.CardListFetcher
import app.payment.CardTransactionCreator
import app.payment.PaymentFetcher
import app.payment.PaymentStatusFetcher
import app.payment.PaymentView
import app.payment.SavedCardFetcher
import app.payment.TransactionCreator
import app.payment.TransactionFetcher
import app.ui.support.ResourceHelper
import java.net.HttpURLConnection
import java.util.Locale
import javax.inject.Inject

/**
 * The use cases are injected in the init block below, so every lateinit field is set before any
 * other method can run. Reading one earlier throws UninitializedPropertyAccessException.
 */
class PaymentPresenter(context: Context, view: PaymentView) :
    BasePresenter<PaymentView>(context, view) {

    @Inject
    lateinit var mApplication: RockyApplication

    @Inject
    lateinit var loadPaymentUsecase: PaymentFetcher

    @Inject
    lateinit var linePaymentUsecase: BankTransactionCreator

    @Inject
    lateinit var promptPayPaymentUsecase: PaymentStatusFetcher

    @Inject
    lateinit var confirmLinePaymentUsecase: TransactionFetcher

    @Inject
    lateinit var removeCardUseCase: SavedCardFetcher

    @Inject
    lateinit var addCardUseCase: CardListFetcher

    @Inject
    lateinit var cardPaymentUsecase: TransactionCreator

    @Inject
    lateinit var getBankTransactionUseCase: CardTransactionCreator

    /**
     * Holds the last successful loadPayment response. It stays null until then, and
     * paymentVisibility depends only on whether it is set.
     */
    private var payment: Payment? = null
    /**
     * Reset to false on each successful load. It drives getLinePayIconOrNull and
     * promptPayVisibility.
     */
    private var promptPayChecked = false

    init {
        // AppComponentHolder must already hold an instance when the presenter is built, or the !!
        // throws NullPointerException. Injection runs in this init block, before the property
        // initializers declared below it.
        PaymentComponent.builder()
            .appComponent(AppComponentHolder.getInstance()!!.component)
            .paymentModule(PaymentModule())
            .build().inject(this)
    }

    /**
     * The JVM setter gets another name because the explicit setAmount(Double) further down would
     * otherwise clash with the setter the property generates. The same applies to paymentType,
     * linePayReference, qrCode and transactionRef, each of which has its own set function.
     */
    @set:JvmName("assignAmount") var amount = 0.0
    /**
     * The method the pay calls and the status check act on. While it is null, checkPaymentStatus,
     * payByCard, payByLinePay and payByPromptPay return at once and do nothing.
     */
    @set:JvmName("assignPaymentType") var paymentType: CheckoutMethod? = null

    private var transactionId: String? = null
    private var transactionStatus = 0
    private var linePaySaveChecked = false

    /**
     * An index into cardData.cards. createClickListener sets it, payByCard and getRadioIcon read
     * it, and removeCard resets it to 0 when it falls past the end of the new list.
     */
    private var selectedCardIndex = 0
    private var cardSaveChecked = false

    private var cardEnabled = false
    private var cardData: PaymentData? = null

    private var linePayEnabled = false
    private var bankDetailData: PaymentData? = null

    private var bankData: PaymentData? = null
    /**
     * The names of the banks in bankData, in the same order as bankData.banks, so the same
     * position picks the same bank in getBankName, getBankLogo and getBankLabel.
     */
    private var bankCodes: List<String>? = null
    private var selectedBankIndex = 0
    /**
     * Set to true when payByBankTransfer succeeds and back to false when it fails.
     */
    private var transferPending = false
    /**
     * Set from the transaction id when payByLinePay succeeds. confirmLinePay reads it with !!, so
     * it must run after that success.
     */
    @set:JvmName("assignLinePayReference") var linePayReference: String? = null
    @set:JvmName("assignQrCode") var qrCode: String? = null
    @set:JvmName("assignTransactionRef") var transactionRef: String? = null
    /**
     * The methods recognised in the last load that had a non-empty method list, in response order.
     * It decides the default paymentType and getTypeVisibility.
     */
    private val selectedPaymentTypes = mutableListOf<CheckoutMethod>()

    fun toggleCardSave() {
        cardSaveChecked = !cardSaveChecked
    }

    fun toggleLinePaySave() {
        linePaySaveChecked = !linePaySaveChecked
    }

    /**
     * Throws if loadPayment never found a PROMPT_PAY method (bankCodes is null) or if the selected
     * index is out of range.
     */
    val selectedBankCode get() = bankCodes!![selectedBankIndex]

    var isTransferPending: Boolean get() = transferPending; set(value) { transferPending = value }

    fun getTransactionId(): String? {
        try {
            return transactionId
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return null
        }
    }

    fun isCardEnabled() = cardEnabled

    fun isCardType(): Boolean = paymentType == CheckoutMethod.CARD

    fun isLinePayType(): Boolean = paymentType == CheckoutMethod.LINE_PAY
    fun isLinePayEnabled() = linePayEnabled

    fun isPromptPayType(): Boolean = paymentType == CheckoutMethod.PROMPT_PAY

    fun hasCardPaymentData(): Boolean {
        // Reads the data stored for the PROMPT_PAY method, not the card data. It returns false
        // when that data is null as well as when it reports disabled.
        return bankData?.isEnabled() == true
    }

    fun isBankEnabled(integer: Int?): Boolean {
        // Every !! here throws when the PROMPT_PAY data, its bank list or the index is missing. An
        // index beyond the list throws IndexOutOfBoundsException.
        return bankData!!.banks!![integer!!].isEnabled
    }

    fun isBankTransferType() = paymentType == CheckoutMethod.BANK_TRANSFER

    fun addCard(success: String?) {
        view.setLoading(true)
        // On success the returned list replaces the stored cards. Unlike removeCard, this does not
        // check selectedCardIndex against the new list.
        addCardUseCase.fetchCardList(success!!, object : BaseCallback<List<Card>>() {
            override fun onError(error: ErrorResponse?) {
                super.onError(error)
                view.setLoading(false)
                view.showCardError(error!!.code, error.error, error.errorDescription)
            }

            override fun onSuccess(response: List<Card>?) {
                // Throws NullPointerException if no card method has been loaded yet.
                cardData!!.cards = response
                view.setLoading(false)
                view.refreshCards()
            }
        })
    }

    fun confirmLinePay(referenceId: String?) {
        view.setLoading(true)
        // The reference passed in is sent to the use case. On success, though, the view gets
        // linePayReference, the id kept from payByLinePay's success.
        confirmLinePaymentUsecase.fetchTransaction(referenceId!!, object : BaseCallback<Transaction>() {
            override fun onError(error: ErrorResponse?) {
                view.setLoading(false)
                view.showWarning(error!!.code, error.error, error.errorDescription)
            }

            override fun onSuccess(response: Transaction?) {
                view.setLoading(false)
                view.showPaymentProcess(linePayReference!!)
            }
        })
    }

    fun loadPayment() {
        view.setLoading(true)
        // The flag tells the use case whether the application currently holds a payee.
        loadPaymentUsecase.fetchPayment(
            mApplication.getPayee() != null,
            object : BaseCallback<Payment>() {
                override fun onError(error: ErrorResponse?) {
                    super.onError(error)
                    view.setLoading(false)
                    view.showPaymentError(error!!.code, error.error, error.errorDescription)
                }

                // Codes are matched case-insensitively, and codes matching none of the four
                // methods are ignored. A repeated code overwrites the stored data but adds the
                // type again. The type list is cleared at the start of each successful load.
                override fun onSuccess(response: Payment?) {
                    try {
                        view.setLoading(false)
                        // A null response throws here and is only logged by the catch below.
                        // Loading has already been turned off, and showPaymentSuccess is never
                        // called.
                        payment = response!!
                        promptPayChecked = false
                        selectedPaymentTypes.clear()
                        // With a null or empty method list, paymentType and the data kept from an
                        // earlier load stay as they were, and showPaymentSuccess still runs.
                        if (response.paymentMethods != null && !response.paymentMethods!!.isEmpty()) {
                            for (m in response.paymentMethods!!) {
                                val type = m.code
                                val data = m.data
                                val enabled = m.enabled
                                if (CheckoutMethod.CARD.code.equals(
                                        type,
                                        true
                                    )
                                ) {
                                    cardData = data
                                    cardEnabled = enabled
                                    selectedPaymentTypes.add(CheckoutMethod.CARD)
                                }
                                if (CheckoutMethod.LINE_PAY.code.equals(
                                        type,
                                        true
                                    )
                                ) {
                                    bankDetailData = data
                                    linePayEnabled = enabled
                                    selectedPaymentTypes.add(CheckoutMethod.LINE_PAY)
                                }
                                if (CheckoutMethod.BANK_TRANSFER.code.equals(
                                        type,
                                        true
                                    )
                                ) {
                                    // A bank-transfer entry only makes that method selectable. No
                                    // data is kept for it.
                                    selectedPaymentTypes.add(CheckoutMethod.BANK_TRANSFER)
                                }
                                if (CheckoutMethod.PROMPT_PAY.code.equals(
                                        type,
                                        true
                                    )
                                ) {
                                    // The PROMPT_PAY entry supplies the bank list used by every
                                    // bank getter and by payByBankTransfer.
                                    bankData = data
                                    // bankCodes becomes null when the data or its bank list is
                                    // null. The getters that index it with !! then throw.
                                    bankCodes = bankData?.banks?.map { it.name }?.toList()
                                    selectedPaymentTypes.add(CheckoutMethod.PROMPT_PAY)
                                }
                            }
                            // The default type is the first recognised method in response order.
                            // If nothing matched, paymentType becomes null and showPaymentSuccess
                            // still runs.
                            paymentType = selectedPaymentTypes.firstOrNull()
                        }
                        view.showPaymentSuccess()
                    } catch (e: Exception) {
                        AnalyticsTracker.logException(e)
                    }
                }
            })
    }

    fun checkPaymentStatus(status: String?) {
        // The amount is converted when the check starts, so later changes to amount do not affect
        // the values given to the view.
        paymentType ?: return
        val satang = DateNumberFormatHelper.toSatang(amount)

        try {
            // A null status throws at the !! before any request is sent. The outer catch logs it.
            promptPayPaymentUsecase.fetchPaymentStatus(status!!, object : BaseCallback<PaymentStatus>() {
                override fun onError(error: ErrorResponse?) {
                    super.onError(error)
                    view.showServerError(error!!.code, error.error, error.errorDescription)
                }

                override fun onSuccess(paymentStatus: PaymentStatus?) {
                    // Only the four listed states lead to a view call. Any other state, such as an
                    // unknown string, leaves the view unchanged.
                    when (paymentStatus!!.state) {
                        "success" -> view.showStatusCode(status, satang)

                        "failed", "cancelled" -> view.showPaymentStatus(status, satang)

                        "pending" -> view.showCardList(status)
                    }
                }
            })
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun payByCard() {
        try {
            paymentType ?: return
            val satang = DateNumberFormatHelper.toSatang(amount)
            // The converted amount is stored on the application before the request. It is reset to
            // 0 only in onError, so it stays set after a success or after the empty-card branch.
            mApplication.setPaymentAmount(satang)
            // The save flag only counts when card is the chosen method. For example, with LINE_PAY
            // chosen and cardSaveChecked true, saveCard is false.
            val saveCard = paymentType == CheckoutMethod.CARD && cardSaveChecked

            // Throws, and is caught below, when no card data or card list has been loaded.
            val cards = cardData!!.cards!!
            if (cards.isNotEmpty()) {
                // An out-of-range selectedCardIndex throws IndexOutOfBoundsException, which the
                // outer catch logs. In that case no request is sent and loading is never turned
                // on.
                val creditCardId = cardData!!.cards!![selectedCardIndex].getId()
                val payee = mApplication.getPayee()
                val payeeId = payee?.payeeId
                view.setLoading(true)
                cardPaymentUsecase.createTransaction(
                    saveCard,
                    satang,
                    creditCardId,
                    payeeId,
                    object : BaseCallback<Transaction>() {
                        override fun onError(error: ErrorResponse?) {
                            mApplication.setPaymentAmount(0)
                            view.setLoading(false)
                            view.showNetworkError(
                                error!!.code, error.error,
                                error.errorDescription
                            )
                        }

                        override fun onSuccess(transaction: Transaction?) {
                            // A success without an id is treated as a server failure and shown as
                            // HTTP 500 with a local message.
                            if (TextUtils.isEmpty(transaction?.id)) {
                                view.setLoading(false)
                                view.showNetworkError(
                                    HttpURLConnection.HTTP_INTERNAL_ERROR,
                                    null,
                                    viewContext.resources
                                        .getString(R.string.error_maky_card_payment_failed)
                                )
                            } else {
                                // These are stored only for a success that carries an id.
                                // getTransactionId then returns this id.
                                transactionId = transaction!!.id
                                transactionStatus = transaction.status
                                view.setLoading(false)
                                // A valid redirect URL leads to a confirmation step, which is
                                // shown only when the transaction carries a message. Without a
                                // valid URL the payment process starts directly with the id.
                                if (URLUtil.isValidUrl(transaction.redirectUrl)) {
                                    transaction.message?.let {
                                        view.showConfirm(
                                            transaction.redirectUrl,
                                            it
                                        )
                                    }
                                } else {
                                    view.showPaymentProcess(transaction.id)
                                }
                            }
                        }
                    })
            } else {
                // With no saved cards, no transaction is created and the view only moves on to
                // processing.
                view.showProcessing()
            }

        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun getPaymentTypeOrNull(): CheckoutMethod? = paymentType

    fun payByLinePay() {
        try {
            paymentType ?: return
            val satang = DateNumberFormatHelper.toSatang(amount)
            mApplication.setPaymentAmount(satang)
            // The same rule as for cards: the LINE_PAY toggle only counts while LINE_PAY is the
            // chosen type.
            val savePayment = (paymentType == CheckoutMethod.LINE_PAY
                && linePaySaveChecked)
            val payee = mApplication.getPayee()
            val payeeId = payee?.payeeId
            view.setLoading(true)
            linePaymentUsecase.createBankTransaction(
                savePayment, satang,
                EnvironmentUrls.devBaseUrl,
                EnvironmentUrls.testBaseUrl, payeeId,
                object : BaseCallback<Transaction>() {
                    override fun onError(error: ErrorResponse?) {
                        mApplication.setPaymentAmount(0)
                        view.setLoading(false)
                        view.showDialogError(
                            error!!.code, error.error,
                            error.errorDescription
                        )
                    }

                    override fun onSuccess(transaction: Transaction?) {
                        // A success with an empty or null redirect URL is shown as a server
                        // failure with a local message. A null transaction throws at the !!, and
                        // the outer catch covers it only if the callback runs inside this call.
                        if (TextUtils.isEmpty(transaction!!.redirectUrl)) {
                            view.setLoading(false)
                            view.showDialogError(
                                HttpURLConnection.HTTP_INTERNAL_ERROR,
                                null,
                                viewContext.resources.getString(R.string.linepay_redirect_failed)
                            )
                        } else {
                            view.setLoading(false)
                            // The reference must be set before showRedirect, because showRedirect
                            // reads it back through linePayReference.
                            setLinePayReference(transaction.id)
                            view.showRedirect(linePayReference!!)
                            view.showTransactionSuccess(transaction)
                        }
                    }
                })
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun payByPromptPay() {
        try {
            paymentType ?: return
            val satang = DateNumberFormatHelper.toSatang(amount)
            mApplication.setPaymentAmount(satang)

            val payee = mApplication.getPayee()
            val payeeId = payee?.payeeId
            view.setLoading(true)
            // This uses the same use case as checkPaymentStatus. Its id later identifies the
            // payment in status checks.
            promptPayPaymentUsecase.createPromptPayPayment(satang, payeeId,
                object : BaseCallback<PromptPayPaymentResponse>() {
                    override fun onError(error: ErrorResponse?) {
                        mApplication.setPaymentAmount(0)
                        view.setLoading(false)
                        view.showServerError(error!!.code, error.error, error.errorDescription)
                    }

                    override fun onSuccess(response: PromptPayPaymentResponse?) {
                        // An empty id counts as a failure and reuses the card-payment error
                        // message and HTTP 500.
                        if (TextUtils.isEmpty(response!!.id)) {
                            view.setLoading(false)
                            view.showServerError(
                                HttpURLConnection.HTTP_INTERNAL_ERROR,
                                null,
                                viewContext.resources
                                    .getString(R.string.error_maky_card_payment_failed)
                            )
                        } else {
                            // The response id is kept as qrCode, which the view then gets for the
                            // redirect.
                            setQrCode(response.id)
                            view.setLoading(false)
                            view.showRedirect(qrCode!!)
                            view.showPromptPay(response)
                        }
                    }
                })
        } catch (e: Exception) {
            AnalyticsTracker.logException(e)
        }
    }

    fun getSelectedPaymentTypesCopy(): List<CheckoutMethod> {
        // Returns the presenter's own list, so a later loadPayment changes what the caller holds.
        return selectedPaymentTypes
    }

    @SuppressLint("ClickableViewAccessibility")
    fun createCardTouchListener(
        textView: TextView, index: Int
    ): View.OnTouchListener {
        val presenter = this
        return View.OnTouchListener { v, event ->
            try {
                when (event.action) {
                    // Both UP and CANCEL restore the colour; only UP calls showUrl.
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        textView.setTextColor(
                            ContextCompat.getColor(
                                presenter.viewContext,
                                R.color.colorPrimary
                            )
                        )
                        if (event.action == MotionEvent.ACTION_UP) {
                            // Reads the card list at touch time, so a list shorter than index
                            // throws here. The exception is logged and the event is still
                            // consumed.
                            val cardId = presenter.cardData!!.cards!![index].getId()
                            presenter.view.showUrl(cardId)
                        }
                    }

                    MotionEvent.ACTION_DOWN ->
                        textView.setTextColor(
                            ContextCompat.getColor(
                                presenter.viewContext, R.color.colorPrimaryDark
                            )
                        )
                }
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
            }
            // Returning true for ACTION_DOWN is what lets this listener receive the later UP or
            // CANCEL of the same gesture. It also stops the view's own touch handling from
            // running.
            return@OnTouchListener true
        }
    }


    fun getBankName(i: Int): String? {
        try {
            val bank = bankData!!.banks!![i]
            val info = bank.infoText
            val tutorial = bank.tutorialActionText
            // Joins the two texts with a space when both exist, otherwise returns whichever one is
            // there. For example, info "A" with tutorial "B" gives "A B", and info null with
            // tutorial "B" gives "B".
            return if (info == null) tutorial else if (tutorial == null) info else "$info $tutorial"
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return null
        }
    }

    fun getBankLogo(position: Int): Drawable? {
        // Positions outside the list give null. For example, with two bank codes, position 2 or -1
        // returns null. A null bankCodes throws instead.
        return if (position >= 0 && position <= bankCodes!!.size - 1) {
            // Only two bank codes have logos. Every other code gives null.
            when (bankCodes!![position]) {
                "scb_web_pay" ->
                    ContextCompat.getDrawable(viewContext, R.drawable.ic_scb)

                "kasikorn" ->
                    ContextCompat.getDrawable(
                        viewContext,
                        R.drawable.ic_kbank
                    )

                else -> null
            }
        } else {
            null
        }

    }

    companion object {

        /**
         * Stores the tapped index and redraws the list, so getRadioIcon marks the new selection.
         */
        private fun onCardSelected(presenter: PaymentPresenter, index: Int, view: View) {
            presenter.selectedCardIndex = index
            presenter.view.refreshCards()
        }
    }

    fun createClickListener(index: Int): View.OnClickListener {
        val presenter = this
        return View.OnClickListener { v ->
            onCardSelected(presenter, index, v)
        }

    }

    fun getBankLabel(position: Int): String? {
        // Uses the same bounds check and the same two known codes as getBankLogo. Every other code
        // gives a null label.
        return if (position >= 0 && position <= bankCodes!!.size - 1) {
            when (bankCodes!![position]) {
                "scb_web_pay" ->
                    viewContext.getString(R.string.mobile_banking_scb_name)

                "kasikorn" ->
                    viewContext.getString(R.string.mobile_banking_kbank_name)

                else -> null
            }
        } else {
            null
        }
    }

    fun getTransactionRefValue(): String? = transactionRef

    fun payByBankTransfer() {
        // Unlike the other pay methods, there is no paymentType check and no try here. A missing
        // bank list or an out-of-range selectedBankIndex throws to the caller before loading is
        // turned on.
        val satang = DateNumberFormatHelper.toSatang(amount)
        mApplication.setPaymentAmount(satang)

        val payee = mApplication.getPayee()
        val payeeId = payee?.payeeId
        // The bank is the one picked with setSelectedBankIndex, which starts at 0, the first bank
        // from the last PROMPT_PAY data.
        val bankCode = bankCodes!![selectedBankIndex]
        view.setLoading(true)
        getBankTransactionUseCase.createCardTransaction(bankCode,
            satang,
            EnvironmentUrls.defaultBaseUrl,
            payeeId,
            object : BaseCallback<Transaction>() {
                override fun onError(error: ErrorResponse?) {
                    super.onError(error)
                    setTransferPendingValue(false)
                    mApplication.setPaymentAmount(0)
                    view.setLoading(false)
                    view.showFailure(error!!.code, error.error, error.errorDescription)
                }

                override fun onSuccess(response: Transaction?) {
                    view.setLoading(false)
                    setTransferPendingValue(true)
                    // The transaction id is stored before showRedirect, which is given this stored
                    // reference.
                    setTransactionRef(response!!.id)
                    view.showRedirect(transactionRef!!)
                    view.showTransactionResult(response)
                }
            })
    }

    fun getBankDescription(i: Int): String? {
        try {
            return bankData!!.banks!![i].tutorialActionText
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return null
        }
    }

    fun removeCard(cardId: String?) {
        // On success the returned list replaces the stored cards. Loading is not turned on or off
        // for this request.
        removeCardUseCase.fetchSavedCards(cardId!!, object : BaseCallback<List<Card>>() {
            override fun onError(error: ErrorResponse?) {
                super.onError(error)
                view.showCardError(error!!.code, error.error, error.errorDescription)
            }

            override fun onSuccess(response: List<Card>?) {
                cardData!!.cards = response
                // Keeps the selection inside the new list. For example, index 3 with 2 remaining
                // cards resets to 0, and a null list counts as size 0, so the index also resets to
                // 0.
                if (selectedCardIndex >= (response?.size ?: 0)) selectedCardIndex = 0
                view.refreshCards()
            }
        })
    }

    fun getCardIcon(i: Int): Drawable? {
        return try {
            // The brand is lowercased with Locale.ROOT so that the drawable name does not depend
            // on the device language. For example, brand "ABC" looks up "abc". A card without a
            // brand throws, and null is returned.
            val brand = cardData!!.cards!![i].brand!!
                .lowercase(Locale.ROOT)
            ResourceHelper.getDrawableByName(viewContext, brand)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            null
        }
    }

    fun setSelectedBankIndex(i: Int) {
        selectedBankIndex = i
    }

    fun getCardNumberText(i: Int): String? {
        return try {
            // Fills the card-number template with the card's last digits. A missing list or a bad
            // index gives null.
            String.format(
                viewContext.resources.getString(R.string.credit_card_number),
                cardData!!.cards!![i].lastDigits
            )
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            null
        }
    }

    fun setTransactionRef(value: String?) {
        transactionRef = value
    }

    fun setLinePayReference(value: String?) {
        linePayReference = value
    }

    fun cardSaveIcon(): Drawable? {
        var drawable = R.drawable.ic_check_selected
        try {
            // The toggle is flipped by toggleCardSave, and the selected check icon shows only
            // while it is true.
            if (!cardSaveChecked) drawable = R.drawable.ic_check_unselected
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
        return ContextCompat.getDrawable(viewContext, drawable)
    }

    fun setAmount(amount: Double) {
        this.amount = amount
    }

    fun getRadioIcon(i: Int): Drawable? {
        return try {
            // The radio is checked only for the position equal to selectedCardIndex, so after a
            // tap the list has to be refreshed for the icons to change.
            if (selectedCardIndex == i)
                ContextCompat.getDrawable(viewContext, R.drawable.radio_button_checked)
            else ContextCompat.getDrawable(viewContext, R.drawable.radio_button_unchecked)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            null
        }
    }

    fun setQrCode(value: String?) {
        qrCode = value
    }

    fun getCardCount(): Int {
        try {
            // Gives 0 while no card data or card list is loaded, so a list bound to this count
            // shows no rows.
            return cardData!!.cards!!.size
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return 0
        }
    }

    fun setTransferPendingValue(d1: Boolean) {
        transferPending = d1
    }

    fun getLinePayIconOrNull(): Drawable? {
        var drawable = R.drawable.ic_check_selected
        try {
            // The check mark follows promptPayChecked, which each successful load resets to false.
            if (!promptPayChecked) drawable = R.drawable.ic_check_unselected
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
        return ContextCompat.getDrawable(viewContext, drawable)
    }

    val promptPayVisibility: Int get() {
        try {
            // INVISIBLE rather than GONE keeps the hidden view's space in the layout.
            return if (promptPayChecked) View.VISIBLE else View.INVISIBLE
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return View.INVISIBLE
        }
    }

    fun setPaymentType(t: CheckoutMethod?) {
        this.paymentType = t
    }

    fun getBankDetailName(): String? {
        try {
            // This data comes from the LINE_PAY method. When it has not been loaded, the exception
            // is logged and an empty string is returned.
            return bankDetailData!!.infoText
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return ""
        }
    }

    fun getBankDetailValue(): String? {
        try {
            return bankDetailData!!.promoLabelText
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return ""
        }
    }

    fun getLinePaySaveIcon(): Drawable? {
        var drawable = R.drawable.ic_check_selected
        try {
            // Follows toggleLinePaySave. payByLinePay reads the same flag when it decides whether
            // to save the payment.
            if (!linePaySaveChecked) drawable = R.drawable.ic_check_unselected
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
        }
        return ContextCompat.getDrawable(viewContext, drawable)
    }

    val bankDetailInfo: String? get() {
        // Unlike the getters around it, this has no catch, so it throws when the LINE_PAY data is
        // missing.
        return bankDetailData!!.terms
    }

    fun getBankDetailNote(): String? {
        try {
            // A null or empty termsContent gives "", and the same happens when the data is
            // missing.
            return if (TextUtils.isEmpty(bankDetailData!!.termsContent))
                ""
            else bankDetailData!!.termsContent
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return ""
        }
    }

    val bankDetailVisibility: Int get() {
        try {
            // The terms section is hidden both when the terms are empty and when no LINE_PAY data
            // was loaded.
            return if (TextUtils.isEmpty(bankDetailData!!.terms))
                View.GONE
            else View.VISIBLE
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return View.GONE
        }
    }

    fun getLinePayReferenceValue(): String? = linePayReference

    fun getPaymentDescription(): String? {
        // Throws when the PROMPT_PAY data is missing. getDescriptionVisibility checks for that
        // null first.
        return bankData!!.infoText
    }

    fun getPaymentColor(): Int {
        // Enabled PROMPT_PAY data uses the normal text colour, and disabled data uses the overdue
        // indicator colour. Missing data throws.
        val color = if (bankData!!.isEnabled())
            R.color.darkPrimaryText
        else R.color.unpaidInvoiceOverdueIndicator
        return ContextCompat.getColor(viewContext, color)
    }

    fun getDescriptionVisibility(): Int {
        // Null-safe, unlike getPaymentDescription: missing data or an empty info text hides the
        // description.
        return if (bankData == null || TextUtils.isEmpty(bankData!!.infoText))
            View.GONE
        else View.VISIBLE
    }

    val paymentVisibility: Int get() = if (payment == null) View.GONE else View.VISIBLE

    fun getTypeVisibility(type: CheckoutMethod): Int {
        // A type is visible only if the last non-empty load listed it, whatever its enabled flag.
        val visible = selectedPaymentTypes.contains(type)
        return if (visible) View.VISIBLE else View.GONE
    }

    fun getAmountValue(): Double = amount
    val formattedAmount: String get() {
        try {
            // If formatting throws, the exception is logged and a fixed "unavailable" string is
            // shown instead.
            return DateNumberFormatHelper.formatNumberPlain(amount)
        } catch (ex: Exception) {
            AnalyticsTracker.logException(ex)
            return viewContext.resources.getString(R.string.value_unavailable)
        }
    }

    /**
     * The payee is read twice, so a payee removed between the two reads would make the !! throw.
     */
    val payeeName get() = if (mApplication.getPayee() == null) null
    else mApplication.getPayee()!!.cdratorId

    fun getQrCodeValue(): String? = qrCode
}
