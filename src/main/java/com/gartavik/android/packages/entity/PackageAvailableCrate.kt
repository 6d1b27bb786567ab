/*
 * Holds info and offer texts, lists of packages and promotions, a confirmation message and an
 * extend-package entry, filled by Gson through the keys in Fields and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel walk the fields in one
 * fixed order: two strings, then each nullable list or object behind an int flag, 0 for null and 1
 * for present, with lists adding their size before their elements. equals, hashCode and toString
 * cover the same six fields.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.promotion.entity.Promotion
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

class PackageAvailableCrate(

        @SerializedName(Fields.INFO_TEXT)
        private var info: String? = null,

        @SerializedName(Fields.OFFER_TEXT)
        private var offer: String? = null,


        @SerializedName(Fields.PACKAGES)
        private var packageList: List<Package>? = null,

        @SerializedName(Fields.PROMOTIONS)
        private var promotions: List<Promotion>? = null,

        @SerializedName(Fields.CONFIRMATION)
        private var message: Message? = null,



        @SerializedName(Fields.EXTEND_PACKAGE)
        private var extendPackage: ExtendPackage? = null

) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageAvailableCrate) return false

        if (info != other.info) return false
        if (offer != other.offer) return false
        if (packageList != other.packageList) return false
        if (promotions != other.promotions) return false
        if (message != other.message) return false
        if (extendPackage != other.extendPackage) return false

        return true
    }

    /**
     * Folds the same six fields as equals, multiplying by 31 at each step and counting null as 0,
     * so equal instances hash alike and an all-null instance hashes to 0.
     */
    override fun hashCode(): Int {
        var result = info?.hashCode() ?: 0
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + (packageList?.hashCode() ?: 0)
        result = 31 * result + (promotions?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (extendPackage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PackageAvailableCrate(info=$info, offer=$offer, packageList=$packageList," +
                " promotions=$promotions, message=$message, extendPackage=$extendPackage)"
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(info)
        out.writeString(offer)
        // A null list writes only 0, while an empty list writes 1 then 0, so the reader restores
        // null and empty as different values; a list of two packages writes 1, 2, then both
        // package bodies.
        if (packageList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            with (packageList!!) {
                out.writeInt(size)
                // Elements write their fields inline with no class name in front, so the reader
                // must call the matching element creator directly.
                forEach { it.writeToParcel(out, flags) }
            }
        }

        if (promotions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            with (promotions!!) {
                out.writeInt(size)
                forEach { it.writeToParcel(out, flags) }
            }
        }

        if (message == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            message!!.writeToParcel(out, flags)
        }

        if (extendPackage == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extendPackage!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    private object Fields  {
        const val INFO_TEXT = "info_text"
        const val OFFER_TEXT = "offer_text"
        const val PACKAGES = "packages"
        const val PROMOTIONS = "promotions"
        const val CONFIRMATION = "confirmation"
        const val EXTEND_PACKAGE = "extend_package"
    }

    companion object CREATOR : Parcelable.Creator<PackageAvailableCrate> {
        override fun createFromParcel(parcel: Parcel): PackageAvailableCrate {
            val info = parcel.readString()
            val offer = parcel.readString()

            // A flag of 1 followed by size 0 yields an empty mutable list rather than null.
            var packages: MutableList<Package>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                packages = mutableListOf()
                for (i in 0 until size) {
                    packages.add(Package.createFromParcel(parcel))
                }
            }

            var promotions: MutableList<Promotion>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                promotions = mutableListOf()
                for (i in 0 until size) {
                    // parcelableCreator finds Promotion's Parcelable.Creator through
                    // kotlinx.parcelize; each element must consume exactly what its writeToParcel
                    // wrote, or every later field is read from the wrong offset.
                    promotions.add(parcelableCreator<Promotion>().createFromParcel(parcel))
                }
            }

            // Message and then ExtendPackage are read last, in the order writeToParcel writes
            // them, each only when its flag is nonzero.
            var message: Message? = null
            if (parcel.readInt() != 0) message = Message.CREATOR.createFromParcel(parcel)


            var extendPackage: ExtendPackage? = null
            if (parcel.readInt() != 0) extendPackage = ExtendPackage.CREATOR.createFromParcel(parcel)


            return PackageAvailableCrate(info, offer, packages, promotions, message, extendPackage)
        }

        override fun newArray(size: Int): Array<PackageAvailableCrate?> {
            return arrayOfNulls(size)
        }
    }
}
