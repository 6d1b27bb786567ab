/*
 * Holds a saved payment card mapped from JSON by Gson and passes it between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must use the same field order, and
 * equals and hashCode both cover all three fields.
 */
package com.gartavik.android.payment.features.card

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Card(@SerializedName("id") private val id: String,
           @SerializedName("last_digits") val lastDigits: String,
           @SerializedName("brand") val brand: String) : Parcelable {

    fun getId() = id

    /**
     * The order id, lastDigits, brand is positional, so createFromParcel must read the fields back
     * in exactly this order or the values swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(lastDigits)
        parcel.writeString(brand)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Card) return false

        if (id != other.id) return false
        if (lastDigits != other.lastDigits) return false
        if (brand != other.brand) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same three fields that equals compares, so equal cards always get equal
        // hash codes.
        var result = id.hashCode()
        result = 31 * result + lastDigits.hashCode()
        result = 31 * result + brand.hashCode()
        return result
    }

    override fun toString(): String {
        return "Card(id=$id, lastDigits=$lastDigits, brand=$brand)"
    }

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            // Each readString result is asserted with !!, so a parcel with a null string throws
            // NullPointerException instead of returning a Card.
            return Card(parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
