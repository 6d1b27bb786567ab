/*
 * Narrow contract for creating a bank transaction. The resulting Transaction is delivered through
 * the callback, not returned.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction

interface BankTransactionCreator {
  /**
   * Create a new bank transaction
   */
  fun createBankTransaction(isSaved: Boolean, amount: Int, discriminator: String,
      token: String, id: String?, callback: BaseCallback<Transaction>)
}
