package com.gartavik.android.talvoza.reward

import android.os.Parcel
import android.os.Parcelable
import s7.c_2

/**
 * message is a var, unlike the fields of the other reward classes, so it can change after
 * creation.
 */
data class RewardEntryMeta(@c_2("message") var message: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The whole parcel form is one nullable string, and createFromParcel reads it back the same
     * way.
     */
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
