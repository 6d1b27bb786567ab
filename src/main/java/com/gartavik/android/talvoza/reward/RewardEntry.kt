/*
 * Describes one reward as read from JSON by Gson: expiry and redemption dates, state flags, an
 * optional image URL, an optional meta holding a message, and a gift box type string. giftBox and
 * message are not stored but computed on each access from gift_box_type and meta. writeToParcel
 * and CREATOR share one fixed field order, and the nested meta is written inline behind a presence
 * flag that the reader checks before calling RewardEntryMeta.CREATOR.
 */
package com.gartavik.android.talvoza.reward

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.EntryType
import com.google.gson.annotations.SerializedName
import java.util.Date

data class RewardEntry(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("expires_at")
    val expiryDate: Date? = null,
    @SerializedName("redeemed_at")
    val redemptionDate: Date? = null,
    @SerializedName("is_expired")
    val isExpired: Boolean = false,
    @SerializedName("is_redeemed")
    val isRedeemed: Boolean = false,
    @SerializedName("image_url")
    val imageUrl: String? = null,
    @SerializedName("meta")
    private val meta: RewardEntryMeta? = null,
    @SerializedName("formatted_mission_title")
    val missionTitle: String = "",
    @SerializedName("gift_box_type")
    val gift_box_type: String? = null
) : Parcelable {
    val giftBox: EntryType
        get() = EntryType.fromValue(gift_box_type)
    val message: String?
        get() = meta?.message

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(id)
            writeString(title)
            writeString(description)
            // Dates are written as Serializable objects and cast back to Date? when read, so a
            // null date comes back as null.
            writeSerializable(expiryDate)
            writeSerializable(redemptionDate)
            // Booleans are written as 1 or 0 and read back as != 0, so any nonzero int restores
            // true.
            writeInt(if (isExpired) 1 else 0)
            writeInt(if (isRedeemed) 1 else 0)
            writeString(imageUrl)
            // A leading flag tells whether the meta is present at all
            if (meta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                meta.writeToParcel(this, flags)
            }
            writeString(missionTitle)
            writeString(gift_box_type)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardEntry> {
            override fun createFromParcel(parcel: Parcel): RewardEntry {
                return RewardEntry(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RewardEntryMeta.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    parcel.readString())
            }

            override fun newArray(size: Int): Array<RewardEntry?> {
                return arrayOfNulls(size)
            }
        }
    }
}
