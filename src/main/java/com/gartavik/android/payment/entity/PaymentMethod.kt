package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One way to pay offered by payments/new: its code (see CheckoutMethod.code), whether it can be
 * used now, and its data (saved cards, banks, texts).
 */
data class PaymentMethod(
    @SerializedName("code")
    val code: String?,

    @SerializedName("enabled")
    val enabled: Boolean = false,

    @SerializedName("data")
    val data: PaymentData? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * code, enabled as an int, then a 0/1 presence flag followed by data when present.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeInt(if (enabled) 1 else 0)
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                val code = parcel.readString()
                val enabled = parcel.readInt() != 0
                val data = if (parcel.readInt() == 0) null else PaymentData.CREATOR.createFromParcel(parcel)
                return PaymentMethod(code, enabled, data)
            }

            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}
