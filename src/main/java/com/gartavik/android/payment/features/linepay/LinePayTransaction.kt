package com.gartavik.android.payment.features.linepay

import android.os.Parcel
import android.os.Parcelable
import s7.c_2

data class LinePayTransaction(
        @c_2("id") var id: String? = null,
        @c_2("payment_url") var linePayUrl: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel: id, then linePayUrl.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.id)
        out.writeString(this.linePayUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LinePayTransaction> = object: Parcelable.Creator<LinePayTransaction> {
            override fun createFromParcel(parcel: Parcel): LinePayTransaction {
                // Reads both strings in the order writeToParcel wrote them.
                return LinePayTransaction(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<LinePayTransaction?> {
                return arrayOfNulls(size)
            }
        }
    }
}
