/*
 * Narrow contract for loading saved Cards for an id. It has the same shape as CardListFetcher.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.features.card.Card

interface SavedCardFetcher {
  fun fetchSavedCards(id: String, callback: BaseCallback<List<Card>>)
}
