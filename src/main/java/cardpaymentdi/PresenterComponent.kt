package cardpaymentdi

import com.gartavik.android.payment.features.card.CardPresenter

/**
 * Fills CardPresenter from PresenterModule and the app component.
 */
interface PresenterComponent {
    fun inject(cardPresenter: CardPresenter)

    companion object {
        fun builder(): DaggerPresenterComponent.Builder = DaggerPresenterComponent.builder()
    }
}
