/*
 * Parcelable model of one out-of-plan charge: an optional due date, an amount and an optional list
 * of charge entries, each entry parcelled by its own CREATOR.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class OutOfPlanCharge(
    @SerializedName(value = "due_date") private val dueDate: Date?,
    @SerializedName(value = "amount") val amount: Long,
    @SerializedName(value = "details") val details: List<OutOfPlanChargeEntry>?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields are written in the order the creator reads them, and details get a presence flag so
     * null (flag 0) and an empty list (1, then size 0) come back distinct; two entries, for
     * example, write 1, then 2, then each entry.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(dueDate)
        out.writeLong(amount)
        details?.let {
            out.writeInt(1)
            out.writeInt(it.size)
            it.forEach { it.writeToParcel(out, flags) }
        } ?: out.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutOfPlanCharge> = OutOfPlanChargeCreator()
    }
}

private class OutOfPlanChargeCreator : Parcelable.Creator<OutOfPlanCharge> {
    override fun createFromParcel(parcel: Parcel): OutOfPlanCharge = OutOfPlanCharge(
        dueDate = parcel.readSerializable() as Date?,
        amount = parcel.readLong(),
        details = if (parcel.readInt() != 0) {
            MutableList(parcel.readInt()) { OutOfPlanChargeEntry.CREATOR.createFromParcel(parcel) }
        } else null
    )

    override fun newArray(size: Int): Array<OutOfPlanCharge?> = arrayOfNulls(size)
}
