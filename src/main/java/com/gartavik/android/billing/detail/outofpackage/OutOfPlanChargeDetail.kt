/*
 * Parcelable model of one charge's detail (title, subtitle, total and an optional list of detail
 * entries), whose parcel layout mirrors the creator field by field.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OutOfPlanChargeDetail(
    @SerializedName(value = "title") val title: String?,
    @SerializedName(value = "subtitle") val subtitle: String?,
    @SerializedName(value = "total") val total: Long,
    @SerializedName(value = "entries") val entries: List<OutOfPlanChargeDetailEntry>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(subtitle)
        out.writeLong(total)
        entries?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            // Nothing marks where the nested entries end, so each entry must read back exactly
            // what it wrote or every later value shifts.
            it.forEach { it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutOfPlanChargeDetail> = OutOfPlanChargeDetailCreator()
    }
}

/**
 * Reads title, subtitle and total in write order, then a flag: nonzero means a count follows and
 * that many entries are read from the same parcel, and zero gives null entries.
 */
private class OutOfPlanChargeDetailCreator : Parcelable.Creator<OutOfPlanChargeDetail> {
    override fun createFromParcel(parcel: Parcel): OutOfPlanChargeDetail = OutOfPlanChargeDetail(
        title = parcel.readString(),
        subtitle = parcel.readString(),
        total = parcel.readLong(),
        entries = if (parcel.readInt() != 0) {
            MutableList(parcel.readInt()) { OutOfPlanChargeDetailEntry.CREATOR.createFromParcel(parcel) }
        } else null
    )

    override fun newArray(size: Int): Array<OutOfPlanChargeDetail?> = arrayOfNulls(size)
}
