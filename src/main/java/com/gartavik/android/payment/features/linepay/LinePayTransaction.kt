/*
 * Holds a transaction id and payment URL that Gson reads from the keys id and payment_url, and
 * makes it Parcelable so it can travel in Intents and Bundles.
 */
package com.gartavik.android.payment.features.linepay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LinePayTransaction(
        @SerializedName("id") var id: String? = null,
        @SerializedName("payment_url") var linePayUrl: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel stores no field names, so createFromParcel must read id then linePayUrl in exactly
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.linePayUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinePayTransaction> = object: Parcelable.Creator<LinePayTransaction> {
            override fun createFromParcel(parcel: Parcel): LinePayTransaction {
                return LinePayTransaction(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LinePayTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
