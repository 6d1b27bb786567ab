/*
 * Holds one billing period (start and end dates, two flags and its line items), filled by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable.
 * writeToParcel and CycleCreator.createFromParcel must handle fields in the same order. The item
 * list is written as a presence flag and a count, which instantiateList reads back using
 * BillingItem.CREATOR. equals, hashCode and toString cover all five properties.
 */
package com.gartavik.android.billing.detail

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

class BillingCycle(
    @SerializedName("start_date")
    val startDate: Date? = null,
    @SerializedName("end_date")
    val endDate: Date? = null,
    @SerializedName("current")
    val isCurrent: Boolean = false,
    @SerializedName("instant")
    val isInstant: Boolean = false,
    @SerializedName("entries")
    val items: List<BillingItem>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out as startDate, endDate, isCurrent, isInstant, then the list, with each Boolean
     * written as int 1 or 0. For two items the tail is 1, 2, item, item; a null list writes only
     * 0, and an empty list writes 1, 0.
     */
    override fun writeToParcel(dest: Parcel, parcelableFlags: Int) {
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeInt(if (isCurrent) 1 else 0)
        dest.writeInt(if (isInstant) 1 else 0)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach { item -> item.writeToParcel(dest, parcelableFlags) }
        }
    }

    private class CycleCreator : Parcelable.Creator<BillingCycle> {

        override fun createFromParcel(parcel: Parcel): BillingCycle {
            return BillingCycle(
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                instantiateList(parcel)
            )
        }

        override fun newArray(size: Int): Array<BillingCycle?> {
            return arrayOfNulls(size)
        }

        /**
         * A leading 0 yields null. Otherwise the next int sets how many BillingItem records are
         * read, so an empty list written as 1, 0 comes back as an empty list rather than null.
         */
        private fun instantiateList(parcel: Parcel): List<BillingItem>? {
            val empty = parcel.readInt() == 0
            return if (empty) {
                null
            } else {
                val size = parcel.readInt()
                val list = mutableListOf<BillingItem>()
                for (i in 0 until size) {
                    list += BillingItem.CREATOR.createFromParcel(parcel)
                }
                list
            }
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable machinery
         * looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BillingCycle> = CycleCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingCycle) return false

        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false
        if (isCurrent != other.isCurrent) return false
        if (isInstant != other.isInstant) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = startDate?.hashCode() ?: 0
        result = 31 * result + (endDate?.hashCode() ?: 0)
        result = 31 * result + (if (isCurrent) 1 else 0)
        result = 31 * result + (if (isInstant) 1 else 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillingCycle(startDate=$startDate, endDate=$endDate, isCurrent=$isCurrent, isInstant=$isInstant, items=$items)"
    }
}
