/*
 * Represents one invitation entry with its URL, the text to copy and a flag showing whether it was
 * used. Gson fills it from JSON, and Invitation also writes and reads it inline within its own
 * parcel.
 */
package com.gartavik.android.referfriend.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InvitationLink constructor(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("copy_text")
    val copyText: String? = null,
    @SerializedName("used")
    val isUsed: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is url, copyText, then the used flag as 1 or 0. Invitation relies on this exact
     * layout when it rebuilds its list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(copyText)
        dest.writeInt(if (isUsed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitationLink> = InvitationLinkCreator()

        private class InvitationLinkCreator : Parcelable.Creator<InvitationLink> {
            override fun createFromParcel(source: Parcel): InvitationLink {

                // The arguments are evaluated left to right, so the three reads match the write
                // order.
                return InvitationLink(source.readString(), source.readString(), source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<InvitationLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
