package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A payment transaction as the API returns it. redirectUrl is where the payer authorizes it (card
 * 3-D Secure, LINE Pay, bank); message is the return URL pattern that ends that authorization.
 */
data class Transaction(
    @SerializedName("id")
    val id: String,

    @SerializedName("status")
    val status: Int = 0,

    @SerializedName("redirect_url")
    val redirectUrl: String,

    @SerializedName("message")
    val message: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Written in constructor order; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(status)
        parcel.writeString(redirectUrl)
        parcel.writeString(message)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Transaction> = object : Parcelable.Creator<Transaction> {
            override fun createFromParcel(parcel: Parcel): Transaction {
                val id = parcel.readString() ?: ""
                val status = parcel.readInt()
                val redirectUrl = parcel.readString() ?: ""
                val message = parcel.readString()
                return Transaction(id, status, redirectUrl, message)
            }

            override fun newArray(size: Int): Array<Transaction?> = arrayOfNulls(size)
        }
    }
}
