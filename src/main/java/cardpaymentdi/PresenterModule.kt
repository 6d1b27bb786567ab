package cardpaymentdi

import android.content.Context
import cardpayment.CardUsecase
import tokenizer.CardTokenizer
import tokenizer.SolvilixCardTokenizer

/**
 * Binds the card entry use case over the Solvilix tokenizer.
 */
class PresenterModule {

    fun provideCardTokenizer(context: Context): CardTokenizer = SolvilixCardTokenizer(context)

    fun provideCardUsecase(tokenizer: CardTokenizer): CardUsecase = CardUsecase(tokenizer)
}
