/*
 * A history record read from JSON by the Gson field names and carried through a Parcel.
 * writeToParcel and CREATOR must write and read the fields in the same order, since a Parcel holds
 * no field names. The entries list is written inline after the scalar fields, each entry writing
 * itself.
 */
package com.gartavik.android.main.datahistory

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

data class DataHistory(
    @SerializedName("id")
    val id: String?,
    @SerializedName("current")
    val isCurrent: Boolean,
    @SerializedName("info_text")
    val infoText: String?,
    @SerializedName("date")
    val date: Date?,
    @SerializedName("data")
    val data: Double,
    @SerializedName("entries")
    val entries: List<DataHistoryEntry>?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The Boolean is stored as 1 or 0, and read back as true for any value other than 0.
        out.writeInt(if (isCurrent) 1 else 0)
        out.writeString(infoText)
        // Date is written as a Serializable, so a null date survives the trip and comes back
        // through the Date? cast.
        out.writeSerializable(date)
        out.writeDouble(data)
        // A presence flag tells null from present: null writes 0 alone, and a list writes 1, then
        // the size, then each entry. An empty list writes 1,0 and reads back as an empty list, not
        // null.
        if (entries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(entries.size)
            entries.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataHistory> = DataHistoryCreator()

        private class DataHistoryCreator : Parcelable.Creator<DataHistory> {
            // Kotlin evaluates constructor arguments left to right, so the reads follow the write
            // order; reordering either side shifts every later field.
            override fun createFromParcel(parcel: Parcel) = DataHistory(
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val result = ArrayList<DataHistoryEntry>(size)
                    for (index in 0 until size) result.add(DataHistoryEntry.CREATOR.createFromParcel(parcel))
                    result
                }
            )

            override fun newArray(size: Int): Array<DataHistory?> = Array(size) { null }
        }
    }
}
