/*
 * Parcelable set of four optional strings, a title, a body, and yes and no labels, that Gson fills
 * from JSON. Equality, hashing and parceling each cover all four fields in the same order.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names: body maps to message, yes to positiveText and no
 * to negativeText.
 */
class Message(
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("body")
    val message: String? = null,
    @field:SerializedName("yes")
    val positiveText: String? = null,
    @field:SerializedName("no")
    val negativeText: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Message) {
            false
        } else if (if (title != other.title) false else if (message != other.message) false else if (positiveText != other.positiveText) false else negativeText == other.negativeText) true else false
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, and each earlier term is multiplied by 31 again; with only a
        // title whose hash is 1, the result is 1*31*31*31 = 29791.
        return ((((title?.hashCode() ?: 0)*31+(message?.hashCode() ?: 0))*31
            +(positiveText?.hashCode() ?: 0))*31)+(negativeText?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Message(title=" + title + ", message=" + message + ", positiveText=" + positiveText + ", negativeText=" + negativeText + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        out.writeString(positiveText)
        out.writeString(negativeText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = object : Parcelable.Creator<Message> {
            override fun newArray(size: Int): Array<Message?> {
                return arrayOfNulls(size)
            }

            // The four reads must follow writeToParcel's order: title, message, positiveText,
            // negativeText.
            override fun createFromParcel(source: Parcel): Message {
                return Message(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }
        }
    }

}
