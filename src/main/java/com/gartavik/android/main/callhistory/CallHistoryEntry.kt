/*
 * Holds one call record that Gson fills through the SerializedName keys and that is passed between
 * components as a Parcelable. writeToParcel and CREATOR handle the five fields in the same order,
 * and both dates go through Serializable so each may be null.
 */
package com.gartavik.android.main.callhistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class CallHistoryEntry constructor(
        @SerializedName("duration") val duration: Long,
        @SerializedName("number") val number: String?,
        @SerializedName("called_at") val calledAt: Date?,
        @SerializedName("date") val date: Date?,
        @SerializedName("info_text") val infoText: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match createFromParcel exactly; swapping any two writes would misread
     * every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(duration)
        out.writeString(number)
        out.writeSerializable(calledAt)
        out.writeSerializable(date)
        out.writeString(infoText)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CallHistoryEntry> = object : Parcelable.Creator<CallHistoryEntry> {
            override fun createFromParcel(parcel: Parcel): CallHistoryEntry {
                // Kotlin evaluates arguments left to right, so the two readSerializable calls fill
                // calledAt and then date, in the order they were written.
                return CallHistoryEntry(parcel.readLong(), parcel.readString(), parcel.readSerializable() as Date?,
                        parcel.readSerializable() as Date?, parcel.readString())
            }

            override fun newArray(size: Int): Array<CallHistoryEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
