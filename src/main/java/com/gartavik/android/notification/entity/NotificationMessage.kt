/*
 * Holds one notification message, which Gson fills by its JSON field names and which moves between
 * Android components as a Parcelable. The parcel layout is written and read by hand, so
 * writeToParcel and NotificationMessageCreator must keep the exact same field order, since a
 * Parcel stores no names.
 */
package com.gartavik.android.notification.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class NotificationMessage(
        @SerializedName("one_signal_id") val id: String,
        @SerializedName("read") var isRead: Boolean,
        @SerializedName("header") val header: String,
        @SerializedName("content") val content: String,
        @SerializedName("action_button") var action: NotificationMessageAction?,
        @SerializedName("coupon_code") val couponCode: String?,
        @SerializedName("shortcut") var shortcut: NotificationMessageShortcut?,
        @SerializedName("sent_at") val sentDate: Date,
        @SerializedName("received_at") var receivedDate: Date?,
        @SerializedName("deleted_at") var deletedDate: Date?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        // The flag travels as 1 or 0 and is read back as true for any non-zero value.
        out.writeInt(if (isRead) 1 else 0)
        out.writeString(header)
        out.writeString(content)
        // Each nullable nested object gets a 1/0 presence marker; on read, a 0 means none of that
        // object's fields were written, so nothing more is consumed for it.
        if (action == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            action?.writeToParcel(out, flags)
        }
        out.writeString(couponCode)
        if (shortcut == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            shortcut?.writeToParcel(out, flags)
        }
        // Dates go through Serializable; sentDate is cast to a non-null Date on read, while the
        // other two may come back null.
        out.writeSerializable(sentDate)
        out.writeSerializable(receivedDate)
        out.writeSerializable(deletedDate)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMessage> = NotificationMessageCreator()
    }

    private class NotificationMessageCreator : Parcelable.Creator<NotificationMessage> {
        override fun createFromParcel(parcel: Parcel): NotificationMessage {
            return NotificationMessage(
                    parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else NotificationMessageAction.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    if (parcel.readInt() != 0) NotificationMessageShortcut.CREATOR.createFromParcel(parcel) else null,
                    parcel.readSerializable() as Date, parcel.readSerializable() as Date?, parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<NotificationMessage?> {
            return arrayOfNulls(size)
        }

    }
}
