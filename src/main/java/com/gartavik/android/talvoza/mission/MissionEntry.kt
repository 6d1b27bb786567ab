/*
 * Describes one mission as parsed by Gson, keeping the gift box type as a raw string and its
 * rewards as an optional list. writeToParcel and CREATOR.createFromParcel pass the fields in one
 * fixed order, store booleans as ints and put a presence flag before the reward list.
 */
package com.gartavik.android.talvoza.mission

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.EntryType
import com.gartavik.android.talvoza.reward.RewardEntry
import com.google.gson.annotations.SerializedName

data class MissionEntry(
    @SerializedName("id")
    val id: Long = 0,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("gift_box_type")
    private val gift_box_type: String? = null,

    @SerializedName("gift_box_count")
    val giftCount: Int = 0,

    @SerializedName("is_completed")
    val isCompleted: Boolean = false,

    @SerializedName("slug")
    val slug: String? = null,

    @SerializedName("action_text")
    val actionText: String = "",

    @SerializedName("can_complete")
    val canComplete: Boolean = false,

    @SerializedName("redirect_url")
    val redirectUrl: String? = null,

    @SerializedName("rewards")
    val rewards: List<RewardEntry>? = null
) : Parcelable {

    /**
     * Parsed from the raw string on every access rather than stored; the raw string is what gets
     * parcelled, so the original text survives a round trip.
     */
    val giftBoxType
        get() = EntryType.parse(gift_box_type)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(gift_box_type)
        parcel.writeInt(giftCount)
        // Stored as 1 or 0 and read back as != 0, so any nonzero value restores true.
        parcel.writeInt(if (isCompleted) 1 else 0)
        parcel.writeString(slug)
        parcel.writeString(actionText)
        parcel.writeInt(if (canComplete) 1 else 0)
        parcel.writeString(redirectUrl)

        // Same scheme as Mission: flag 0 for null, otherwise flag 1, size, then each reward.
        if (rewards == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(rewards.size)
            for (i in rewards)
                i.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MissionEntry> {
        override fun createFromParcel(parcel: Parcel): MissionEntry {
            // Arguments are positional and must follow the write order exactly; actionText is
            // non-nullable and always written, so its read is forced with !!.
            return MissionEntry(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else {
                    val list = mutableListOf<RewardEntry>()
                    val size = parcel.readInt()

                    for (i in 0 until size)
                        // Each RewardEntry consumes its own fields in sequence, so its write and
                        // read must also match.
                        list.add(RewardEntry.CREATOR.createFromParcel(parcel))

                    list
                }
            )
        }

        override fun newArray(size: Int): Array<MissionEntry?> {
            return arrayOfNulls(size)
        }
    }
}
