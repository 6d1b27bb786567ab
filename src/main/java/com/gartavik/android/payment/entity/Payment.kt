/*
 * Wraps an optional list of payment methods parsed by Gson and writes it to an Android Parcel by
 * handing each element to its own writeToParcel, then rebuilds each one through
 * PaymentMethod.CREATOR when reading.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Payment(
    @SerializedName("payment_methods")
    val paymentMethods: List<PaymentMethod>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether the list exists, so null and empty stay distinct: null
        // writes just 0, while an empty list writes 1 and then a size of 0.
        if (paymentMethods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(paymentMethods.size)
            for (item in paymentMethods)
                item.writeToParcel(parcel, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                // The size read after the marker drives repeat, so it must be read before any
                // element.
                val paymentMethods = if (parcel.readInt() == 0) null else
                    ArrayList<PaymentMethod>().apply {
                        repeat(parcel.readInt()) {
                            this += PaymentMethod.CREATOR.createFromParcel(parcel)
                        }
                    }
                return Payment(paymentMethods)
            }

            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }

}
