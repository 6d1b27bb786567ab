/*
 * Holds the confirmation_sms and email_receipt flags from JSON, both false by default, and parcels
 * them as two Ints in that order.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PaymentReceipt(
    @SerializedName("confirmation_sms")
    private val confirmationSms: Boolean = false,

    @SerializedName("email_receipt")
    private val emailReceipt: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each flag is written as 1 or 0, and on reading any nonzero Int counts as true; swapping
        // the two reads would exchange the flags.
        parcel.writeInt(if (confirmationSms) 1 else 0)
        parcel.writeInt(if (emailReceipt) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentReceipt> = object : Parcelable.Creator<PaymentReceipt> {
            override fun createFromParcel(parcel: Parcel): PaymentReceipt {
                val confirmationSms = parcel.readInt() != 0
                val emailReceipt = parcel.readInt() != 0
                return PaymentReceipt(confirmationSms, emailReceipt)
            }

            override fun newArray(size: Int): Array<PaymentReceipt?> {
                return arrayOfNulls(size)
            }
        }
    }

}
