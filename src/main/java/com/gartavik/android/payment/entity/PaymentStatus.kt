/*
 * Holds a payment status record from JSON (id, method, amount, state, info text, QR-code expiry
 * and remaining time) and moves it through an Android Parcel. writeToParcel and createFromParcel
 * follow the same seven-field order.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("id")
    val id: String,

    @SerializedName("payment_method")
    private val paymentMethod: String?,

    @SerializedName("amount")
    val amount: Int,

    @SerializedName("state")
    val state: String?,

    @SerializedName("info_text")
    val infoText: String,

    @SerializedName("qrcode_expired?")
    private val qrcodeExpired: Boolean?,

    @SerializedName("time_remains")
    private val timeRemains: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(paymentMethod)
        parcel.writeInt(amount)
        parcel.writeString(state)
        parcel.writeString(infoText)
        // The nullable Boolean takes one or two Ints: 0 alone for null, or 1 followed by the
        // value, so true is written as 1,1 and false as 1,0.
        if (qrcodeExpired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (qrcodeExpired) 1 else 0)
        }
        parcel.writeString(timeRemains)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStatus> = object : Parcelable.Creator<PaymentStatus> {
            override fun createFromParcel(parcel: Parcel): PaymentStatus {
                // id and infoText are non-nullable, so a null string read here becomes an empty
                // string instead of failing.
                val id = parcel.readString() ?: ""
                val paymentMethod = parcel.readString()
                val amount = parcel.readInt()
                val state = parcel.readString()
                val infoText = parcel.readString() ?: ""
                // The presence marker is read first, and the second Int is consumed only when the
                // marker is nonzero, which keeps the timeRemains read aligned.
                val qrcodeExpired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val timeRemains = parcel.readString()
                return PaymentStatus(id, paymentMethod, amount, state, infoText, qrcodeExpired, timeRemains)
            }

            override fun newArray(size: Int): Array<PaymentStatus?> {
                return arrayOfNulls(size)
            }
        }
    }

}
