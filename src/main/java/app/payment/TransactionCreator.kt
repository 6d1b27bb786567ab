/*
 * Narrow contract for creating a transaction from a bank code. accountNumber may be null.
 */
package app.payment

import app.api.model.BaseCallback
import com.gartavik.android.payment.entity.Transaction

interface TransactionCreator {
  fun createTransaction(
      isSaved: Boolean,
      amount: Int,
      bankCode: String,
      accountNumber: String?,
      callback: BaseCallback<Transaction>)
}
