/*
 * Parcelable model of one usage line in a charge detail, with duration, number, dates, amount,
 * data volume and texts, written and read as a flat sequence in one fixed order.
 */
package com.gartavik.android.billing.detail.outofpackage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class OutOfPlanChargeDetailEntry(
    @SerializedName(value = "duration") val duration: Long,
    @SerializedName(value = "number") val number: String?,
    @SerializedName(value = "called_at") val callDate: Date?,
    @SerializedName(value = "info_text") val infoText: String?,
    @SerializedName(value = "amount") val amount: Long,
    @SerializedName(value = "used_at") val usedDate: Date?,
    @SerializedName(value = "data") val data: Long,
    @SerializedName(value = "sent_at") val sentDate: Date?,
    @SerializedName(value = "description") val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order here must match createFromParcel exactly: longs, strings and dates interleave, and a
     * swap would read a value into the wrong field rather than fail. Dates go through
     * writeSerializable, so a null date comes back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeString(number)
        out.writeSerializable(callDate)
        out.writeString(infoText)
        out.writeLong(amount)
        out.writeSerializable(usedDate)
        out.writeLong(data)
        out.writeSerializable(sentDate)
        out.writeString(description)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OutOfPlanChargeDetailEntry> = OutOfPlanChargeDetailEntryCreator()
    }
}

private class OutOfPlanChargeDetailEntryCreator : Parcelable.Creator<OutOfPlanChargeDetailEntry> {
    /**
     * Called for each element when an enclosing OutOfPlanChargeDetail is read, so it must consume
     * exactly the nine values writeToParcel wrote, no more and no fewer.
     */
    override fun createFromParcel(parcel: Parcel): OutOfPlanChargeDetailEntry {
        return OutOfPlanChargeDetailEntry(
            duration = parcel.readLong(),
            number = parcel.readString(),
            callDate = parcel.readSerializable() as Date?,
            infoText = parcel.readString(),
            amount = parcel.readLong(),
            usedDate = parcel.readSerializable() as Date?,
            data = parcel.readLong(),
            sentDate = parcel.readSerializable() as Date?,
            description = parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<OutOfPlanChargeDetailEntry?> = arrayOfNulls(size)
}
