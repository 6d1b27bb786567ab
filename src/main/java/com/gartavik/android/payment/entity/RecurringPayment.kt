/*
 * Holds the info text and ticket id of a recurring payment and parcels them as two strings, info
 * text first.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * id is filled from the "recharge_ticket_id" key in @SerializedName, not from "id".
 */
data class RecurringPayment(
    @SerializedName("info_text")
    val infoText: String?,
    @SerializedName("recharge_ticket_id")
    val id: String
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order is infoText then id, and createFromParcel must read in the same order or the two
     * strings would swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(infoText)
        parcel.writeString(id)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecurringPayment> = object : Parcelable.Creator<RecurringPayment> {
            override fun createFromParcel(parcel: Parcel): RecurringPayment {
                val infoText = parcel.readString()
                // id is non-nullable, so the !! throws if the second string is null.
                val id = parcel.readString()!!
                return RecurringPayment(infoText, id)
            }

            override fun newArray(size: Int): Array<RecurringPayment?> {
                return arrayOfNulls(size)
            }
        }

    }

}
