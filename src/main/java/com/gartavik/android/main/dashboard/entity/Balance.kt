/*
 * Holds an account balance with optional dates and nested voice and data parts, parsed by Gson and
 * passed as a Parcelable. writeToParcel and the creator share one field order, and the nested
 * parts are written inline into the same Parcel.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class Balance(
    @SerializedName("total") var total: Double = 0.00,
    @SerializedName("over_pay") val overPay: Long = 0,
    @SerializedName("overdue") var overDue: Double = .0,
    @SerializedName("due_date") var dueDate: Date? = null,
    @SerializedName("next_billing_cycle_date") var nextBillingCycleDate: Date? = null,
    @SerializedName("voice") var voice: Voice? = null,
    @SerializedName("data") var data: Data? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(total)
        out.writeLong(overPay)
        out.writeDouble(overDue)
        // Dates go through Java serialization, which also stores null, and the creator casts them
        // back to Date?.
        out.writeSerializable(dueDate)
        out.writeSerializable(nextBillingCycleDate)
        // Copied into a local because voice is a var property and cannot be smart cast after the
        // null check.
        val voice = this.voice
        if (voice == null) out.writeInt(0) else { out.writeInt(1); voice.writeToParcel(out, flags) }
        val data = this.data
        if (data == null) out.writeInt(0) else { out.writeInt(1); data.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = BalanceCreator()
    }

    private class BalanceCreator : Parcelable.Creator<Balance> {
        /**
         * Voice.CREATOR and Data.CREATOR read from the current position, so they must consume
         * exactly what their own writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel) = Balance(
            parcel.readDouble(),
            parcel.readLong(),
            parcel.readDouble(),
            parcel.readSerializable() as Date ?,
            parcel.readSerializable() as Date ?,
            if (parcel.readInt() == 0) null else Voice.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Balance>(size)
    }
}
