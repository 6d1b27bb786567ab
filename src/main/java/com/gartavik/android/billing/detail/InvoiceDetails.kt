/*
 * Carries an invoice title and an integer amount, mapped from JSON by Gson and parcelled as the
 * title string followed by the amount int, which the private creator reads back in that same
 * order.
 */
package com.gartavik.android.billing.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvoiceDetails(
        @SerializedName(value = "title") val title: String?,
        @SerializedName(value = "amount") val amount: Int
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(title)
            writeInt(amount)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<InvoiceDetails> = InvoiceDetailsCreator()
    }
}

private class InvoiceDetailsCreator : Parcelable.Creator<InvoiceDetails> {
    /**
     * readString can return null, which fits the nullable title.
     */
    override fun createFromParcel(parcel: Parcel) = InvoiceDetails(
            parcel.readString(), parcel.readInt()
    )
    override fun newArray(size: Int): Array<InvoiceDetails?> = arrayOfNulls(size)
}
