/*
 * Holds one call history record (date, duration, optional id, current flag, info text and nested
 * entries) and moves it between Android components as a Parcelable. writeToParcel and the private
 * Parcel constructor must stay in lockstep, because fields are written and read in the same fixed
 * order. The static CREATOR is what the platform calls to rebuild the object from a Parcel.
 */
package com.gartavik.android.main.callhistory

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class CallHistory(
        @SerializedName("date") val date: Date,
        @SerializedName("duration") val duration: Long,
        @SerializedName("id") val id: String? = null,
        @SerializedName("current") val current: Boolean = false,
        @SerializedName("info_text") val infoText: String? = null,
        @SerializedName("entries") val entries: List<CallHistoryEntry>? = null
) : Parcelable {


    /**
     * Reads fields in exactly the order writeToParcel writes them, so a mismatch would shift every
     * later read.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as Date,
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            // entries are preceded by a presence flag and their count
            parcel.takeIf { it.readInt() != 0 }
                    ?.let {
                        val size = it.readInt()
                        (0 until size).map { _ -> CallHistoryEntry.CREATOR.createFromParcel(it) }
                    }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeLong(duration)
        parcel.writeString(id)
        parcel.writeInt(if (current) 1 else 0)
        parcel.writeString(infoText)
        // A null list writes only a 0 flag. A non-null list writes 1, then its size, then each
        // entry, so two entries give 1, 2, entry, entry.
        entries?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, flags)
            }

        } ?: parcel.writeInt(0)

    }

    override fun describeContents(): Int {
        return 0
    }

    private class CallHistoryCreator : Parcelable.Creator<CallHistory> {
        override fun createFromParcel(parcel: Parcel): CallHistory {
            return CallHistory(parcel)
        }

        override fun newArray(size: Int): Array<CallHistory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CallHistory> = CallHistoryCreator()
    }
}
