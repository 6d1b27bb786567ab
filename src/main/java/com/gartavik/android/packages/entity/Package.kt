/*
 * Holds one package as Gson decodes it from JSON under the @SerializedName keys, and carries it
 * between Android components as a Parcelable. The parcel holds no field names, so writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order and with the same layout.
 * Nested records are written and read through their own writeToParcel and CREATOR. equals,
 * hashCode and toString cover every constructor property, so a new property has to be added to
 * each of these members as well as to both parcel methods. toJson turns the object back into JSON
 * with a default Gson.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.GsonBuilder
import java.util.ArrayList
import java.util.Date

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * and then keys missing from the JSON keep the values shown here.
 */
class Package(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("name") var name: String? = null,
    @SerializedName("price") var price: Int = 0,
    @SerializedName("original_price") private var originalPrice: Int = 0,
    @SerializedName("data") var data: Double? = null,
    @SerializedName("voice") var voice: Double? = null,
    @SerializedName("offer_text") var offerText: String? = null,
    @SerializedName("info_text") private var infoText: String? = null,
    @SerializedName("current") var isCurrentPackage: Boolean = false,
    @SerializedName("recommended") var isRecommended: Boolean = false,
    @SerializedName("effective_date") var effectiveDate: Date? = null,
    @SerializedName("details") var detailList: List<PackageDetail>? = null,
    @SerializedName("upcoming_package") var upcomingPackage: UpcomingPackage? = null,
    @SerializedName("discount") private var discount: String? = null,
    @SerializedName("promotions") var promotions: List<PackagePromotion>? = null,
    @SerializedName("limited_offer") private var packageOffer: PackageOffer? = null,
    @SerializedName("alert_text") private var alertText: AlertText? = null,
    @SerializedName("notice_text") private var noticeText: AlertText? = null,
    @SerializedName("extend_package") var extendPackage: ExtendPackage? = null,
    @SerializedName("change_package") var changePackage: ChangePackage? = null,
    @SerializedName("extra_data") var extraData: String = "",
    @SerializedName("extra_minute") var extraMinute: String = "",
    @SerializedName(value = "extra_bill_cycle") var extraBillCycle: String = "",
    @SerializedName("display_extra_text") var displayExtraText: Boolean = false,
    @SerializedName("popular") var popular: Boolean = false,
    @SerializedName("limited_data_speed") var limitedDataSpeed: String = "",
    @SerializedName("promoted") var promoted: Boolean = false,
) : Parcelable {
    // Read-only aliases for the stored flags; they have no backing fields, so neither Gson nor the
    // parcel writes them.
    val isCurrent: Boolean get() = isCurrentPackage
    val isPopular: Boolean get() = popular
    val isDisplayExtraText: Boolean get() = displayExtraText

    // Rebuilds a Package from the stream written by writeToParcel, reading each value in the order
    // it was written.
    companion object CREATOR : Parcelable.Creator<Package> {
        // Nullable values are preceded by a 0/1 presence flag
        override fun createFromParcel(parcel: Parcel): Package {
            // Arguments are positional in constructor order, which matches the write order; for
            // example, if data was null, the flag 0 is read and no double follows, so the next
            // read is the voice flag.
            return Package(
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else {
                    // A flag of 1 is followed by a count and that many PackageDetail records; a
                    // count of 2 reads two records, and a count of 0 gives an empty list rather
                    // than null.
                    val size = parcel.readInt()
                    val detailList = ArrayList<PackageDetail>(size)
                    for (i in 0 until size) {
                        detailList.add(PackageDetail.CREATOR.createFromParcel(parcel))
                    }
                    detailList
                },
                if (parcel.readInt() == 0) null else UpcomingPackage.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // Same count-then-records layout as detailList, here using
                    // PackagePromotion.CREATOR.
                    val size = parcel.readInt()
                    val promotions = ArrayList<PackagePromotion>(size)
                    for (i in 0 until size) {
                        promotions.add(PackagePromotion.CREATOR.createFromParcel(parcel))
                    }
                    promotions
                },
                if (parcel.readInt() == 0) null else PackageOffer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AlertText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AlertText.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ExtendPackage.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChangePackage.CREATOR.createFromParcel(parcel),
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readString() as String,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString() as String,
                parcel.readInt() != 0
            )
        }

        /**
         * Gives Android an empty typed array of the requested size for bulk unparcelling.
         */
        override fun newArray(size: Int): Array<out Package?> {
            return arrayOfNulls(size)
        }
    }

    // A new Gson is built on each call; it writes the backing fields, private ones included, under
    // their @SerializedName keys and by default leaves out null values, so the getters above do
    // not appear.
    fun toJson(): String {
        return GsonBuilder().create().toJson(this)
    }

    // 0 means the flattened object holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares every property by value; lists match only when they hold equal elements in the same
    // order, so nested records depend on their own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Package) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (originalPrice != other.originalPrice) return false
        if (data != other.data) return false
        if (voice != other.voice) return false
        if (offerText != other.offerText) return false
        if (infoText != other.infoText) return false
        if (isCurrentPackage != other.isCurrentPackage) return false
        if (isRecommended != other.isRecommended) return false
        if (effectiveDate != other.effectiveDate) return false
        if (detailList != other.detailList) return false
        if (upcomingPackage != other.upcomingPackage) return false
        if (discount != other.discount) return false
        if (promotions != other.promotions) return false
        if (packageOffer != other.packageOffer) return false
        if (alertText != other.alertText) return false
        if (noticeText != other.noticeText) return false
        if (extendPackage != other.extendPackage) return false
        if (changePackage != other.changePackage) return false
        if (extraData != other.extraData) return false
        if (extraMinute != other.extraMinute) return false
        if (extraBillCycle != other.extraBillCycle) return false
        if (displayExtraText != other.displayExtraText) return false
        if (popular != other.popular) return false
        if (limitedDataSpeed != other.limitedDataSpeed) return false
        if (promoted != other.promoted) return false
        return true
    }

    // Folds the same properties as equals with a multiplier of 31, counting null as 0 and booleans
    // as 1 or 0; for example, id 1, a null name and price 5 give 31 * 1 + 0 = 31, then 31 * 31 + 5
    // = 966.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + price
        result = 31 * result + originalPrice
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + (offerText?.hashCode() ?: 0)
        result = 31 * result + (infoText?.hashCode() ?: 0)
        result = 31 * result + (if (isCurrentPackage) 1 else 0)
        result = 31 * result + (if (isRecommended) 1 else 0)
        result = 31 * result + (effectiveDate?.hashCode() ?: 0)
        result = 31 * result + (detailList?.hashCode() ?: 0)
        result = 31 * result + (upcomingPackage?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (promotions?.hashCode() ?: 0)
        result = 31 * result + (packageOffer?.hashCode() ?: 0)
        result = 31 * result + (alertText?.hashCode() ?: 0)
        result = 31 * result + (noticeText?.hashCode() ?: 0)
        result = 31 * result + (extendPackage?.hashCode() ?: 0)
        result = 31 * result + (changePackage?.hashCode() ?: 0)
        result = 31 * result + extraData.hashCode()
        result = 31 * result + extraMinute.hashCode()
        result = 31 * result + extraBillCycle.hashCode()
        result = 31 * result + (if (displayExtraText) 1 else 0)
        result = 31 * result + (if (popular) 1 else 0)
        result = 31 * result + limitedDataSpeed.hashCode()
        result = 31 * result + (if (promoted) 1 else 0)
        return result
    }

    // Includes the private properties as well, so the output shows every value that equals
    // compares.
    override fun toString(): String {
        return "Package(id=$id, name=$name, price=$price, originalPrice=$originalPrice, " +
                "data=$data, voice=$voice, offerText=$offerText, infoText=$infoText, " +
                "isCurrentPackage=$isCurrentPackage, isRecommended=$isRecommended, effectiveDate=$effectiveDate, " +
                "detailList=$detailList, upcomingPackage=$upcomingPackage, discount=$discount, " +
                "promotions=$promotions, packageOffer=$packageOffer, alertText=$alertText, " +
                "noticeText=$noticeText, extendPackage=$extendPackage, changePackage=$changePackage, " +
                "extraData=$extraData, extraMinute=$extraMinute, extraBillCycle=$extraBillCycle, " +
                "displayExtraText=$displayExtraText, popular=$popular, limitedDataSpeed=$limitedDataSpeed, promoted=$promoted)"
    }

    // The write order here is the read order in CREATOR.createFromParcel; reordering, adding or
    // dropping one call shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(price)
        parcel.writeInt(originalPrice)
        // For example, data 2.5 is written as the int 1 and then the double 2.5, while null is
        // written as the int 0 alone.
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(data as Double)
        }
        if (voice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(voice as Double)
        }
        parcel.writeString(offerText)
        parcel.writeString(infoText)
        parcel.writeInt(if (isCurrentPackage) 1 else 0)
        parcel.writeInt(if (isRecommended) 1 else 0)
        // writeSerializable records a null Date by itself, so effectiveDate needs no separate
        // presence flag.
        parcel.writeSerializable(effectiveDate)
        if (detailList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count comes before the elements so the reader knows how many records to read;
            // the list is written in iteration order.
            parcel.writeInt(detailList!!.size)
            for (i in detailList!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (upcomingPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested record appends its own fields directly after the flag.
            upcomingPackage!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(discount)
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotions!!.size)
            for (i in promotions!!) {
                i.writeToParcel(parcel, flags)
            }
        }
        if (packageOffer == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            packageOffer!!.writeToParcel(parcel, flags)
        }
        if (alertText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            alertText!!.writeToParcel(parcel, flags)
        }
        if (noticeText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noticeText!!.writeToParcel(parcel, flags)
        }
        if (extendPackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            extendPackage!!.writeToParcel(parcel, flags)
        }
        if (changePackage == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            changePackage!!.writeToParcel(parcel, flags)
        }
        // These non-null strings have no flag; the reader casts them straight back to String.
        parcel.writeString(extraData)
        parcel.writeString(extraMinute)
        parcel.writeString(extraBillCycle)
        parcel.writeInt(if (displayExtraText) 1 else 0)
        parcel.writeInt(if (popular) 1 else 0)
        parcel.writeString(limitedDataSpeed)
        // promoted is the last value in the stream and the last argument that createFromParcel
        // reads.
        parcel.writeInt(if (promoted) 1 else 0)
    }
}
