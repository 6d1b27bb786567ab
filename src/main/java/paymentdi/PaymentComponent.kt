package paymentdi

import com.gartavik.android.payment.PaymentPresenter
import com.gartavik.android.payment.features.process.ProcessPaymentPresenter
import com.gartavik.android.payment.features.promptpay.PromptPayProcessPresenter

/**
 * Fills the payment presenters from PaymentModule and the app component. Built through
 * DaggerPaymentComponent.builder() (also reachable as PaymentComponent.builder()).
 */
interface PaymentComponent {
    fun inject(paymentPresenter: PaymentPresenter)
    fun inject(promptPayProcessPresenter: PromptPayProcessPresenter)
    fun injectInto(processPaymentPresenter: ProcessPaymentPresenter)

    companion object {
        fun builder(): DaggerPaymentComponent.Builder = DaggerPaymentComponent.builder()
    }
}
