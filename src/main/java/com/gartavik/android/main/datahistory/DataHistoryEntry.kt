/*
 * Holds one history value with its optional date and info text. Gson fills it from JSON by the
 * serialized field names. It travels between Android components as a Parcelable.
 */
package com.gartavik.android.main.datahistory

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

import com.google.gson.annotations.SerializedName

data class DataHistoryEntry(
    @SerializedName("date") val date: Date?,
    @SerializedName("data") val data: Double,
    @SerializedName("info_text") val infoText: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The date is written as a Serializable so a null date survives the parcel.
        dest.writeSerializable(date)
        dest.writeDouble(data)
        dest.writeString(infoText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DataHistoryEntry> = object :
            Parcelable.Creator<DataHistoryEntry> {

            // Reads back in the order writeToParcel wrote: date, data, then infoText. Any change
            // to one side must match the other.
            override fun createFromParcel(parcel: Parcel) =
                DataHistoryEntry(
                    parcel.readSerializable() as Date?,
                    parcel.readDouble(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<DataHistoryEntry?> =
                arrayOfNulls(size)
        }
    }
}
