/*
 * Exposes a PaymentRepository card-list lookup through the SavedCardFetcher interface.
 */
package repository

import app.api.model.BaseCallback
import com.gartavik.android.payment.features.card.Card
import app.payment.PaymentRepository
import app.payment.SavedCardFetcher

/**
 * Saved card provider.
 */
class CardSource(private val mRepo: PaymentRepository) : SavedCardFetcher {

    override fun fetchSavedCards(cardToken: String, callback: BaseCallback<List<Card>>) {
        // Delegates to the repository's fetchCardList, passing the card token and callback
        // unchanged.
        mRepo.fetchCardList(cardToken, callback)
    }
}
