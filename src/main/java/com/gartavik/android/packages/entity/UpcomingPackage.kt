/*
 * Describes a package change or extension with its prices, optional data and voice amounts, extra
 * text fields and a date, filled by Gson from the keys in Fields and parceled for passing between
 * Android components. The raw type string stays private and is turned into a ChangeType each time
 * type is read. writeToParcel and CREATOR.createFromParcel share one field order in which each
 * nullable Double follows a 0 or 1 presence flag, the date goes through Java serialization and the
 * display flag is stored as an int. equals and hashCode cover all eleven fields.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Date
import com.google.gson.annotations.SerializedName

class UpcomingPackage(
        @SerializedName(Fields.MTYPE)
        private val mType: String? = null,

        @SerializedName(Fields.NAME)
        val name: String? = null,

        @SerializedName(Fields.PRICE)
        val price: Double = 0.toDouble(),

        @SerializedName(Fields.ORIGINAL_PRICE)
        private val originalPrice: Double = 0.toDouble(),

        @SerializedName(Fields.DATA)
        val data: Double? = null,

        @SerializedName(Fields.VOICE)
        val voice: Double? = null,

        @SerializedName(Fields.EXTRA_DATA)
        val extraData: String = "",

        @SerializedName(Fields.EXTRA_MINUTE)
        val extraMinute: String = "",

        @SerializedName(Fields.EXTRA_BILL_CYCLE)
        val extraBillCycle: String = "",

        @SerializedName(Fields.DISPLAY_EXTRA_TEXT)
        val displayExtraText: Boolean = false,

        @SerializedName(Fields.DATE)
        var date: Date? = null
) : Parcelable {

    /**
     * Computed on every access rather than stored, so it is never parceled or compared itself and
     * always follows mType.
     */
    val type get() = ChangeType.parse(mType)

    enum class ChangeType(value: String) {
        CHANGE("change"), EXTEND("extend"), UNDEFINED("undefined");

        companion object {
            /**
             * Matching is exact and case-sensitive: "change" gives CHANGE, "extend" gives EXTEND,
             * while null, an empty string or anything else, such as "Change", gives UNDEFINED.
             */
            fun parse(type: String?): ChangeType {
                if (!TextUtils.isEmpty(type)) {
                    return if (type == "change") {
                        CHANGE
                    } else if (type == "extend") {
                        EXTEND
                    } else {
                        UNDEFINED
                    }
                } else {
                    return UNDEFINED
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpcomingPackage) return false

        if (mType != other.mType) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (originalPrice != other.originalPrice) return false
        if (data != other.data) return false
        if (voice != other.voice) return false
        if (extraData != other.extraData) return false
        if (extraMinute != other.extraMinute) return false
        if (extraBillCycle != other.extraBillCycle) return false
        if (displayExtraText != other.displayExtraText) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mType?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        // Doubles add their own hashCode and the nullable ones add 0 when absent; the three extra
        // strings add their hash directly because they are non-null.
        result = 31 * result + price.hashCode()
        result = 31 * result + originalPrice.hashCode()
        result = 31 * result + (data?.hashCode() ?: 0)
        result = 31 * result + (voice?.hashCode() ?: 0)
        result = 31 * result + extraData.hashCode()
        result = 31 * result + extraMinute.hashCode()
        result = 31 * result + extraBillCycle.hashCode()
        result = 31 * result + (if (displayExtraText) 1 else 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UpcomingPackage(mType=$mType, name=$name, price=$price, originalPrice=$originalPrice" +
                ", data=$data, voice=$voice, extraData=$extraData, extraMinute=$extraMinute" +
                ", extraBillCycle=$extraBillCycle, displayExtraText=$displayExtraText" +
                ", date=$date)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mType)
        out.writeString(name)
        out.writeDouble(price)
        out.writeDouble(originalPrice)
        // A null data writes just 0, while a value such as 2.5 writes 1 then 2.5, so the reader
        // checks the flag before reading a double.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(data)
        }

        if (voice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(voice)
        }
        // These three strings come from non-null properties, which is what createFromParcel relies
        // on when reading them back with !!.
        out.writeString(extraData)
        out.writeString(extraMinute)
        out.writeString(extraBillCycle)
        out.writeInt(if (displayExtraText) 1 else 0)
        // date is a var, so the copy receives whatever it holds at write time, null included.
        out.writeSerializable(date)
    }

    override fun describeContents(): Int {
        return 0
    }

    private object Fields {
        const val MTYPE = "type"
        const val NAME = "name"
        const val PRICE = "price"
        const val ORIGINAL_PRICE = "original_price"
        const val DATA = "data"
        const val VOICE = "voice"
        const val EXTRA_DATA = "extra_data"
        const val EXTRA_MINUTE = "extra_minute"
        const val EXTRA_BILL_CYCLE = "extra_bill_cycle"
        const val DISPLAY_EXTRA_TEXT = "display_extra_text"
        const val DATE = "date"
    }

    companion object CREATOR : Parcelable.Creator<UpcomingPackage> {
        override fun createFromParcel(parcel: Parcel): UpcomingPackage {
            return UpcomingPackage(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<UpcomingPackage?> {
            return arrayOfNulls(size)
        }
    }
}
