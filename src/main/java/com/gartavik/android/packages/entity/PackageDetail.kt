/*
 * A title and value pair that Gson fills from the "title" and "value" keys and that moves between
 * Android components as a Parcelable, writing and reading its two strings in the same order.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PackageDetail (
        @SerializedName(Fields.TITLE)
        val title: String? = null,

        @SerializedName(Fields.VALUE)
        val value: String? = null
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageDetail) return false

        if (title != other.title) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Two nulls give 0; otherwise the title hash is multiplied by 31 before the value hash is
     * added, so swapping the two strings normally changes the result.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PackageDetail(title=$title, value=$value)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    private object Fields {
        const val TITLE = "title"
        const val VALUE = "value"
    }

    companion object CREATOR : Parcelable.Creator<PackageDetail> {
        override fun createFromParcel(parcel: Parcel): PackageDetail {
            // Kotlin evaluates arguments left to right, so the first read fills title and the
            // second fills value, matching writeToParcel.
            return PackageDetail(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<PackageDetail?> {
            return arrayOfNulls(size)
        }
    }
}
