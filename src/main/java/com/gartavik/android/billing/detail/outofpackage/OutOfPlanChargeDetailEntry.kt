package com.gartavik.android.billing.detail.outofpackage

import android.os.Parcel
import android.os.Parcelable
import s7.c_2
import java.util.Date

data class OutOfPlanChargeDetailEntry(
    @c_2(value = "duration") val duration: Long,
    @c_2(value = "number") val number: String?,
    @c_2(value = "called_at") val callDate: Date?,
    @c_2(value = "info_text") val infoText: String?,
    @c_2(value = "amount") val amount: Long,
    @c_2(value = "used_at") val usedDate: Date?,
    @c_2(value = "data") val data: Long,
    @c_2(value = "sent_at") val sentDate: Date?,
    @c_2(value = "description") val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Nine fields are written in declaration order, mixing long, String and Date slots. The
     * creator must read the same order and types, since a Parcel carries no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeString(number)
        // writeSerializable also accepts null, so callDate, usedDate and sentDate may stay null
        // through the round trip.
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
