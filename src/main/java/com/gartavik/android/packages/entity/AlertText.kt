/*
 * Parcelable title-and-message pair that Gson fills from the title and message JSON keys, with
 * value equality over both strings.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AlertText(
    @field:SerializedName("title") val title: String,
    @field:SerializedName("message") val message: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is AlertText) {
            false
        } else if (if (title != other.title) false else message == other.message) true else false
    }

    override fun hashCode(): Int {
        // Consistent with equals, since both strings feed the result: a title hash of 1 and a
        // message hash of 2 give 1*31+2 = 33.
        return title.hashCode()*31+message.hashCode()
    }

    override fun toString(): String {
        return "AlertText(title=$title, message=$message)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlertText> = object : Parcelable.Creator<AlertText> {
            override fun newArray(size: Int): Array<AlertText?> {
                return arrayOfNulls(size)
            }

            // Reads the two strings in the order writeToParcel wrote them; the non-null assertions
            // hold for such parcels because both fields are non-null.
            override fun createFromParcel(source: Parcel): AlertText {
                return AlertText(
                    source.readString()!!,
                    source.readString()!!
                )
            }
        }
    }
}
