/*
 * Holds a seconds count and a cost from the named JSON keys, and writes them to a Parcel by hand
 * as two ints.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OverLimit(
    @SerializedName("seconds")
    val seconds: Int,
    @SerializedName("cost")
    private val cost: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters here: createFromParcel passes the first int as seconds and the second as
        // cost. Voice also writes these two ints inline inside its own parcel.
        out.writeInt(seconds)
        out.writeInt(cost)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OverLimit> = object : Parcelable.Creator<OverLimit> {
            override fun createFromParcel(parcel: Parcel): OverLimit {
                return OverLimit(
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OverLimit?> {
                return arrayOfNulls(size)
            }
        }
    }
}
