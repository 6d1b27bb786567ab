/*
 * Holds an info text and an optional list of InvitationLink entries that Gson reads from the
 * "entries" key. When parcelled, the list is flattened after a presence flag and a length. Each
 * link is written by its own writeToParcel and rebuilt through InvitationLink.CREATOR, so both
 * classes must agree on the link layout.
 */
package com.gartavik.android.referfriend.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Invitation(
    @SerializedName("info_text")
    val infoText: String? = null,
    @SerializedName("entries")
    val links: MutableList<InvitationLink>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(infoText)
        // The flag tells a null list apart from an empty one. Null writes 0, while an empty list
        // writes 1 followed by a size of 0.
        if (links == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(links.size)
            for (link in links) {
                // Each link's fields are written inline with no length of their own, so the reader
                // must consume exactly what InvitationLink writes.
                link.writeToParcel(dest, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Invitation> = InvitationCreator()

        private class InvitationCreator : Parcelable.Creator<Invitation> {
            override fun createFromParcel(parcel: Parcel): Invitation {
                val infoText = parcel.readString()
                // A flag of 0 restores a null list. Any other value reads the size and then that
                // many links.
                val links: MutableList<InvitationLink>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val listSize = parcel.readInt()
                    val links = ArrayList<InvitationLink>(listSize)
                    for (i in 0 until listSize) {
                        val link = InvitationLink.CREATOR.createFromParcel(parcel)
                        links.add(link)
                    }
                    links
                }
                return Invitation(infoText, links)
            }

            override fun newArray(size: Int): Array<Invitation?> {
                return arrayOfNulls(size)
            }
        }
    }

}
