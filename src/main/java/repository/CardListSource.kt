/*
 * Exposes the saved-card lookup of a PaymentRepository through the CardListFetcher interface.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.features.card.Card
import app.payment.CardListFetcher
import app.payment.PaymentRepository

/**
 * Saved card provider.
 */
class CardListSource(private val mRepo: PaymentRepository) : CardListFetcher {

    override fun fetchCardList(tokenId: String, callback: BaseCallback<List<Card>>) {
        // Delegates to the repository's fetchSavedCards with the same token and callback.
        mRepo.fetchSavedCards(tokenId, callback)
    }
}
