/*
 * Holds a set of offered packages together with shared texts, promotions and optional
 * confirmation, alert and extend records, decoded by Gson and passed between Android components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel share one positional layout. Each
 * nested Package goes through Package's own writeToParcel and CREATOR, so a change to Package's
 * layout also changes this parcel. equals, hashCode and toString cover all seven properties.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Both lists are non-null and default to empty, so the parcel writes them as a count and records,
 * with no presence flag.
 */
class PackageAvailable(
    @SerializedName("info_text") val info: String? = null,
    @SerializedName("offer_text") val offer: String? = null,
    @SerializedName("confirmation") val message: Message? = null,
    @SerializedName("promotions") val promotions: List<PackagePromotion> = emptyList(),
    @SerializedName("alert_text") private val alertText: AlertText? = null,
    @SerializedName("extend_package") private val extendPackage: ExtendPackage? = null,
    @SerializedName("packages") val packageList: List<Package> = emptyList(),
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PackageAvailable> {
        // Nullable values are preceded by a 0/1 presence flag
        override fun createFromParcel(parcel: Parcel): PackageAvailable {
            return PackageAvailable(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Message.CREATOR.createFromParcel(parcel),
                parcel.let {
                    // A count, then that many promotion records; a count of 0 gives an empty list,
                    // never null.
                    val size = it.readInt()
                    val promotions: MutableList<PackagePromotion> = ArrayList(size)
                    for (i in 0 until size) {
                        promotions.add(PackagePromotion.CREATOR.createFromParcel(it))
                    }
                    promotions
                },
                if (parcel.readInt() == 0) null else AlertText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExtendPackage.CREATOR.createFromParcel(parcel),
                parcel.let {
                    // The final value in the stream: a count, then that many full Package layouts,
                    // each read by Package.CREATOR.
                    val size = it.readInt()
                    val packageList: MutableList<Package> = ArrayList(size)
                    for (i in 0 until size) {
                        packageList.add(Package.CREATOR.createFromParcel(it))
                    }
                    packageList
                })
        }

        /**
         * Gives Android an empty typed array of the requested size for bulk unparcelling.
         */
        override fun newArray(size: Int): Array<PackageAvailable?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares all seven properties by value; the lists must hold equal elements in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PackageAvailable) return false
        if (info != other.info) return false
        if (offer != other.offer) return false
        if (message != other.message) return false
        if (promotions != other.promotions) return false
        if (alertText != other.alertText) return false
        if (extendPackage != other.extendPackage) return false
        if (packageList != other.packageList) return false
        return true
    }

    /**
     * Uses the same 31-multiplier fold as Package; the two lists are never null and are hashed
     * directly, and an empty list still adds its own list hash.
     */
    override fun hashCode(): Int {
        var result = info?.hashCode() ?: 0
        result = 31 * result + (offer?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + promotions.hashCode()
        result = 31 * result + (alertText?.hashCode() ?: 0)
        result = 31 * result + (extendPackage?.hashCode() ?: 0)
        result = 31 * result + packageList.hashCode()
        return result
    }

    override fun toString(): String {
        return "PackageAvailable(info=$info, offer=$offer, message=$message, " +
                "promotions=$promotions, alertText=$alertText, extendPackage=$extendPackage, " +
                "packageList=$packageList)"
    }

    /**
     * The order must match createFromParcel: two strings, flagged message, promotions count and
     * records, flagged alert and extend records, then packages.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(info)
        parcel.writeString(offer)
        if (message == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            message.writeToParcel(parcel, flags)
        }
        // For example, two promotions are written as the int 2 followed by both records, and an
        // empty list is written as 0 alone.
        parcel.writeInt(promotions.size)
        for (i in promotions) {
            i.writeToParcel(parcel, flags)
        }
        if (alertText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alertText.writeToParcel(parcel, flags)
        }
        if (extendPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extendPackage.writeToParcel(parcel, flags)
        }
        // Each Package writes its own full layout, so one bad write in Package misaligns every
        // package after it.
        parcel.writeInt(packageList.size)
        for (i in packageList) {
            i.writeToParcel(parcel, flags)
        }
    }
}
