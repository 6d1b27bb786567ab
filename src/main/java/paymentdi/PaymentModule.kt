/*
 * Maps each payment use-case interface to a source class wrapping the PaymentRepository it is
 * given, and builds that repository from a request tag and the API service. Each provider returns
 * a new object on every call, so whether the use cases share one repository depends on what the
 * caller passes.
 */
package paymentdi

import app.api.model.ApiService
import app.api.request.RequestTag
import app.payment.BankTransactionCreator
import app.payment.CardListFetcher
import app.payment.CardTransactionCreator
import app.payment.PaymentDataSource
import app.payment.PaymentFetcher
import app.payment.PaymentRepository
import app.payment.PaymentStatusFetcher
import app.payment.SavedCardFetcher
import app.payment.TransactionCreator
import app.payment.TransactionFetcher
import repository.BankRedirectSource
import repository.CardListSource
import repository.CardSource
import repository.ChargeSource
import repository.PaymentSource
import repository.PaymentUrlSource
import repository.PromptPaySource
import repository.TransactionByIdSource

/**
 * Binds the payment use cases, each a source over one PaymentRepository.
 */
class PaymentModule {

    fun provideRepository(tag: RequestTag, api: ApiService): PaymentRepository {
        return PaymentDataSource(tag, api)
    }

    fun providePaymentFetcher(repo: PaymentRepository): PaymentFetcher = PaymentSource(repo)

    fun provideBankTransactionCreator(repo: PaymentRepository): BankTransactionCreator = PaymentUrlSource(repo)

    /**
     * Payment status checks are served by PromptPaySource.
     */
    fun providePaymentStatusFetcher(repo: PaymentRepository): PaymentStatusFetcher = PromptPaySource(repo)

    fun provideTransactionFetcher(repo: PaymentRepository): TransactionFetcher = TransactionByIdSource(repo)

    fun provideSavedCardFetcher(repo: PaymentRepository): SavedCardFetcher = CardSource(repo)

    fun provideCardListFetcher(repo: PaymentRepository): CardListFetcher = CardListSource(repo)

    fun provideTransactionCreator(repo: PaymentRepository): TransactionCreator = ChargeSource(repo)

    /**
     * The bindings pair CardTransactionCreator with BankRedirectSource and BankTransactionCreator
     * with PaymentUrlSource, so go by these lines rather than by the names when tracing a flow.
     */
    fun provideCardTransactionCreator(repo: PaymentRepository): CardTransactionCreator = BankRedirectSource(repo)
}
