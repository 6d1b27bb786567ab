/*
 * Parcelable model of one summary row of an out-of-plan charge: a title, amount, category and
 * type, written and read as four values.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OutOfPlanChargeEntry(
    @SerializedName(value = "title") val title: String?,
    @SerializedName(value = "amount") val amount: Long,
    @SerializedName(value = "category") val category: String?,
    @SerializedName(value = "type") val type: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * OutOfPlanCharge writes these right after its count and reads them back in a loop, so this
     * order and the creator's must stay the same.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeLong(amount)
        out.writeString(category)
        out.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutOfPlanChargeEntry> = OutOfPlanChargeEntryCreator()
    }
}

private class OutOfPlanChargeEntryCreator : Parcelable.Creator<OutOfPlanChargeEntry> {
    /**
     * Reads title, amount, category and type in the exact order they were written.
     */
    override fun createFromParcel(parcel: Parcel): OutOfPlanChargeEntry {
        return OutOfPlanChargeEntry(
            title = parcel.readString(),
            amount = parcel.readLong(),
            category = parcel.readString(),
            type = parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<OutOfPlanChargeEntry?> = arrayOfNulls(size)
}
