/*
 * Holds a billing limit parsed by Gson through the serialized names and passed between Android
 * components as a Parcelable.
 */
package com.gartavik.android.main.control

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillingLimit(
    @SerializedName("enabled") val isEnabled: Boolean,
    @SerializedName("current") val currentLimit: Long?,
    @SerializedName("minimum") val minimumLimit: Long?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isEnabled) 1 else 0)
        // Each nullable Long is written as a presence int, 0 for null, followed by the value only
        // when it is present. The creator reads the marker first, so it skips readLong for null.
        if (currentLimit == null) out.writeInt(0) else {
            out.writeInt(1); out.writeLong(currentLimit)
        }
        if (minimumLimit == null) out.writeInt(0) else {
            out.writeInt(1); out.writeLong(minimumLimit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingLimit> = BillingLimitCreator()
    }

    private class BillingLimitCreator : Parcelable.Creator<BillingLimit> {
        /**
         * Arguments are read in the exact write order, so moving a field on either side shifts
         * every later read.
         */
        override fun createFromParcel(parcel: Parcel) = BillingLimit(
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<BillingLimit>(size)
    }
}
