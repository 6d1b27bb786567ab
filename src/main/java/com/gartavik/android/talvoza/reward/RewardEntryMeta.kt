package com.gartavik.android.talvoza.reward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Wraps the optional message of a reward entry, which Gson reads from the "message" key. It is
 * parcelled as a single string, so a null message comes back as null after a round trip.
 */
data class RewardEntryMeta(@SerializedName("message") var message: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RewardEntryMeta> {
            override fun createFromParcel(parcel: Parcel): RewardEntryMeta {
                return RewardEntryMeta(parcel.readString())
            }

            override fun newArray(size: Int): Array<RewardEntryMeta?> {
                return arrayOfNulls(size)
            }
        }
    }
}
