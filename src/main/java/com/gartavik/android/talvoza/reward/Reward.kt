/*
 * Holds a count and an optional list of reward entries, filled from JSON by Gson through the
 * serialized names and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR must handle the same fields in the same order. Each entry is written inline by its own
 * writeToParcel and read back by RewardEntry.CREATOR.
 */
package com.gartavik.android.talvoza.reward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reward(
    @SerializedName("active_count")
    val count: Int = 0,
    @SerializedName("entries")
    val entries: List<RewardEntry>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(count)
            // A leading flag tells whether the list is present at all
            if (entries == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size comes before the entries so the reader knows how many to read. For
                // example, two entries are written as count, 1, 2, then the fields of both entries
                // in list order.
                writeInt(entries.size)
                entries.forEach { it.writeToParcel(this, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Reward> {
            override fun createFromParcel(parcel: Parcel): Reward {
                return Reward(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) {
                        // A 0 flag restores null rather than an empty list, so null and empty stay
                        // distinct. An empty list is written as 1, 0.
                        null
                    } else {
                        val entriesSize = parcel.readInt()
                        mutableListOf<RewardEntry>()
                            .apply {
                                for (i in 0 until entriesSize) {
                                    add(RewardEntry.CREATOR.createFromParcel(parcel))
                                }
                            }
                    })
            }

            override fun newArray(size: Int): Array<Reward?> {
                return arrayOfNulls(size)
            }
        }
    }
}
