/*
 * Narrow contract for creating a card transaction. securityCode is nullable, so a caller may omit
 * it.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction

interface CardTransactionCreator {
  /**
   * Create a new card transaction
   */
  fun createCardTransaction(id: String, paymentCycleId: Int, publicToken: String, securityCode: String?, callback: BaseCallback<Transaction>)
}
