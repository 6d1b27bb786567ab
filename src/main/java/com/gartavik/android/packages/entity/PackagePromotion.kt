/*
 * A promotion entry with a name, description, date text and two flags, filled by Gson from the
 * keys in Fields and parceled field by field. Booleans travel through the parcel as ints, 1 for
 * true and 0 for false, and the creator reads the five values in exactly the order writeToParcel
 * writes them.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PackagePromotion(
        @SerializedName(Fields.NAME)
        val name: String? = null,

        @SerializedName(Fields.DESCRIPTION)
        private val description: String? = null,

        @SerializedName(Fields.IS_ENABLED)
        private val isEnabled: Boolean = false,

        @SerializedName(Fields.DATE)
        val date: String? = null,

        @SerializedName(Fields.APPLIED)
        private val isApplied: Boolean = false
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackagePromotion) return false

        if (name != other.name) return false
        if (description != other.description) return false
        if (isEnabled != other.isEnabled) return false
        if (date != other.date) return false
        if (isApplied != other.isApplied) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (description?.hashCode() ?: 0)
        // Each boolean adds 1 or 0 at its position; a promotion with every field null or false
        // hashes to 0.
        result = 31 * result + (if (isEnabled) 1 else 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + (if (isApplied) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PackagePromotion(name=$name, description=$description, isEnabled=$isEnabled" +
                ", date=$date, isApplied=$isApplied)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
        // Stored as 1 or 0 and read back with != 0, so any nonzero int found at this position
        // becomes true.
        out.writeInt(if (isEnabled) 1 else 0)
        out.writeString(date)
        out.writeInt(if (isApplied) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    private object Fields {
        const val NAME = "name"
        const val DESCRIPTION = "description"
        /**
         * Gson maps the "enabled" key onto isEnabled and "applied" onto isApplied, so these
         * property names differ from their JSON keys.
         */
        const val IS_ENABLED = "enabled"
        const val DATE = "date"
        const val APPLIED = "applied"
    }

    companion object CREATOR : Parcelable.Creator<PackagePromotion> {
        override fun createFromParcel(parcel: Parcel): PackagePromotion {
            // Reads run string, string, int, string, int, the same interleaving writeToParcel
            // uses; reordering the constructor parameters would reorder these reads too.
            return PackagePromotion(
                    parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PackagePromotion?> {
            return arrayOfNulls(size)
        }
    }
}
