package cardpayment

import android.text.Editable
import io.finnmobile.R
import tokenizer.CardTokenizer

/**
 * Card entry logic: recognises the brand of a card number as it is typed, and turns the card
 * into a payment token through the tokenizer.
 */
class CardUsecase(private val tokenizer: CardTokenizer) {

    /**
     * The logo of the brand the number starts like, or null when no brand matches. Spaces and
     * dashes in the number are ignored.
     */
    fun getInputError(number: Editable): Int? {
        val digits = number.toString().filter { it.isDigit() }
        return when {
            digits.startsWith("4") -> R.drawable.ic_card_visa
            digits.matches(Regex("^(5[1-5]|2[2-7]).*")) -> R.drawable.ic_card_mastercard
            digits.matches(Regex("^3[47].*")) -> R.drawable.ic_card_amex
            digits.matches(Regex("^35.*")) -> R.drawable.ic_card_jcb
            digits.matches(Regex("^3(0[0-5]|[68]).*")) -> R.drawable.ic_card_diners
            digits.matches(Regex("^6(011|5).*")) -> R.drawable.ic_card_discover
            else -> null
        }
    }

    fun tokenizeCard(name: String, number: String, securityCode: String, month: Int, year: Int,
                     callback: CardTokenizer.TokenizeCallback) {
        tokenizer.createToken(name, number.filter { it.isDigit() }, securityCode, month, year, callback)
    }
}
