/*
 * Holds an active count and an optional list of mission entries, filled by Gson from the JSON keys
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step: count, then a presence flag, then size and each
 * entry.
 */
package com.gartavik.android.talvoza.mission

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mission(
    @SerializedName("active_count")
    val count: Int = 0,

    @SerializedName("entries")
    val entries: List<MissionEntry>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
        // A 0 flag marks a null list and 1 a present one, so an empty list writes 1 then size 0
        // and comes back empty rather than null.
        if (entries == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(entries.size)
            for (i in entries)
                i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mission> {
        /**
         * Kotlin evaluates the constructor arguments left to right, so the count is read before
         * the flag, matching the write order.
         */
        override fun createFromParcel(parcel: Parcel): Mission {
            return Mission(
                parcel.readInt(),
                if (parcel.readInt() == 0)
                    null
                else {
                    val list = mutableListOf<MissionEntry>()
                    val size = parcel.readInt()

                    for (i in 0 until size)
                        // Each entry reads its own fields from the shared parcel position, so
                        // entries must be read in the order they were written.
                        list.add(MissionEntry.CREATOR.createFromParcel(parcel))

                    list
                }
            )
        }

        override fun newArray(size: Int): Array<Mission?> {
            return arrayOfNulls(size)
        }
    }
}
