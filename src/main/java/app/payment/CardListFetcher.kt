/*
 * Narrow contract for loading the Card list for an id through a callback.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.features.card.Card

interface CardListFetcher {
  fun fetchCardList(id: String, callback: BaseCallback<List<Card>>)
}
