/*
 * A named offer with an optional expiry date, filled by Gson from the "name" and "expiry_date"
 * keys and parceled as a string followed by the date.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

class PackageOffer(
        @SerializedName(Fields.NAME)
        private val name: String? = null,

        @SerializedName(Fields.EXPIRY_DATE)
        private val expiryDate: Date? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageOffer) return false

        if (name != other.name) return false
        // Dates compare by their millisecond time, so two offers with the same name and instant
        // are equal even when they hold different Date objects.
        if (expiryDate != other.expiryDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PackageOffer(name=$name, expiryDate=$expiryDate)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // The Date goes through Java serialization rather than as a long, so createFromParcel must
        // read it with readSerializable; a null date is written and read back as null.
        out.writeSerializable(expiryDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    private object Fields  {
        const val NAME = "name"
        const val EXPIRY_DATE = "expiry_date"
    }

    companion object CREATOR : Parcelable.Creator<PackageOffer> {
        override fun createFromParcel(parcel: Parcel): PackageOffer {
            val name = parcel.readString()
            // The nullable cast keeps a null date, while any other serialized type here would
            // throw ClassCastException.
            val date = parcel.readSerializable() as Date?
            return PackageOffer(name, date)
        }

        override fun newArray(size: Int): Array<PackageOffer?> {
            return arrayOfNulls(size)
        }
    }
}
