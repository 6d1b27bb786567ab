package com.gartavik.android

/**
 * The ways a bill can be paid. code is the payment method code of the API (payments/new).
 */
enum class CheckoutMethod(val code: String) {
    CREDIT_CARD("card"),
    LINE_PAY("line_pay"),
    MOBILE_BANKING("bank_transfer"),
    PROMPT_PAY("promptpay");

    companion object {
        /** Card payment, through the Solvilix gateway; the same method as CREDIT_CARD. */
        @JvmField
        val CARD = CREDIT_CARD

        @JvmField
        val SOLVILIX = CREDIT_CARD

        /** Paying in the bank's own app or web page; the same method as MOBILE_BANKING. */
        @JvmField
        val BANK_TRANSFER = MOBILE_BANKING

        @JvmField
        val BANK = MOBILE_BANKING
    }
}
