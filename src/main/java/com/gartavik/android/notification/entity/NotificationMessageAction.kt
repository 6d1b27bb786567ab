/*
 * Holds the label and launch URL of a notification's action button, read from JSON and parcelled
 * as two nullable strings that both default to null.
 */
package com.gartavik.android.notification.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationMessageAction(@SerializedName("label") var label: String? = null,
                                     @SerializedName("launch_url") var url: String? = null) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Label is written before url, and createFromParcel passes its two reads positionally in that
     * same order; changing one side alone swaps the fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        out.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMessageAction> = NotificationMessageActionCreator()
    }

    private class NotificationMessageActionCreator : Parcelable.Creator<NotificationMessageAction> {
        override fun createFromParcel(parcel: Parcel): NotificationMessageAction {
            return NotificationMessageAction(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationMessageAction?> {
            return arrayOfNulls(size)
        }

    }
}
