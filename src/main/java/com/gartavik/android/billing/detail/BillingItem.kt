/*
 * Holds one billing entry whose fields Gson maps from JSON keys, and lets it travel between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * private creator reads them back in that same order, so the two must be changed together. The
 * optional nested record is written through BillingItemInfo's own parcel methods, behind a
 * presence flag.
 */
package com.gartavik.android.billing.detail

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class BillingItem(
        @SerializedName(value = "type") val type: String = "",
        @SerializedName(value = "record") private val record: BillingItemInfo? = null,
        @SerializedName(value = "startCycleDate") var startCycleDate: Date? = null,
        @SerializedName(value = "endCycleDate") var endCycleDate: Date? = null,
        @SerializedName(value = "isCurrentCycle") var currentCycle: Boolean = false,
        @SerializedName(value = "isInstant") var instant: Boolean = false
) : Parcelable {

    // Fails when the item carries no record.
    val info: BillingItemInfo get() = record!!

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(type)
            // A 0 or 1 flag is written first so the reader knows whether record bytes follow,
            // letting a null record survive the round trip.
            if (record == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // info is reached only after the null check above, so its !! cannot throw here.
                info.writeToParcel(dest, flags)
            }

            writeSerializable(startCycleDate)
            writeSerializable(endCycleDate)
            // Booleans go out as the ints 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (currentCycle) 1 else 0)
            writeInt(if (instant) 1 else 0)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BillingItem> = BillingItemCreator()
    }
}

private class BillingItemCreator : Parcelable.Creator<BillingItem> {
    /**
     * type is non-null in the constructor, so the string read is asserted non-null, and the read
     * order mirrors writeToParcel exactly.
     */
    override fun createFromParcel(parcel: Parcel) = BillingItem(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else BillingItemInfo.CREATOR.createFromParcel(parcel),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?,
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )
    override fun newArray(size: Int): Array<BillingItem?> = arrayOfNulls(size)
}
