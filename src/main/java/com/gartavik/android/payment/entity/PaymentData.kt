/*
 * Bundles the card list, bank list, display texts, terms and an enabled flag decoded from JSON,
 * and moves them through an Android Parcel. writeToParcel emits the fields in a fixed order and
 * createFromParcel reads them back in exactly that order, while nested cards and banks are written
 * by their own writeToParcel and rebuilt through Card.CREATOR and Bank.CREATOR. Adding or
 * reordering a field means changing both methods together.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.payment.features.card.Card
import com.google.gson.annotations.SerializedName

data class PaymentData constructor(

    @SerializedName("cards")
    var cards: List<Card>? = null,

    @SerializedName("info_text")
    val infoText: String? = null,

    @SerializedName("promo_label_text")
    val promoLabelText: String? = null,

    @SerializedName("terms")
    val terms: String? = null,

    @SerializedName("terms_content")
    val termsContent: String? = null,

    @SerializedName("enabled")
    private val isEnabled: Boolean = false,

    @SerializedName("banks")
    val banks: List<Bank>? = null
) : Parcelable {

    /**
     * Exposes the private isEnabled property through a function, because the property itself is
     * not visible outside the class.
     */
    fun isEnabled(): Boolean = isEnabled

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (cards == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // cards is a mutable property, so Kotlin will not smart-cast it after the null check,
            // and each access uses !! instead.
            parcel.writeInt(cards!!.size)
            cards!!.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(infoText)
        parcel.writeString(promoLabelText)
        parcel.writeString(terms)
        parcel.writeString(termsContent)
        parcel.writeInt(if (isEnabled) 1 else 0)
        // Same presence marker as for cards: 0 for a null list, otherwise 1 followed by the count
        // and then each Bank.
        if (banks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banks.size)
            banks.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentData> = object : Parcelable.Creator<PaymentData> {
            override fun createFromParcel(parcel: Parcel): PaymentData {
                // A marker of 0 yields null; otherwise the next Int is the count, so 1 then 2
                // reads two Card records before infoText.
                val cards = if (parcel.readInt() == 0) null else
                    ArrayList<Card>().apply {
                        repeat(parcel.readInt()) {
                            this += Card.CREATOR.createFromParcel(parcel)
                        }
                    }
                val infoText = parcel.readString()
                val promoLabel = parcel.readString()
                val terms = parcel.readString()
                val termsContent = parcel.readString()
                val enabled = parcel.readInt() != 0
                val banks = if (parcel.readInt() == 0) null else
                    ArrayList<Bank>().apply {
                        repeat(parcel.readInt()) {
                            this += Bank.CREATOR.createFromParcel(parcel)
                        }
                    }
                return PaymentData(cards, infoText, promoLabel, terms, termsContent, enabled, banks)
            }

            override fun newArray(size: Int): Array<PaymentData?> = arrayOfNulls(size)
        }
    }

}
