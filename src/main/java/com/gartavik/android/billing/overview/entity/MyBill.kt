/*
 * Holds a bill summary that Gson fills from JSON keys named by the SerializedName annotations, and
 * lets it be passed between Android components as a Parcelable. writeToParcel writes the fields in
 * one fixed order, putting an int presence flag before each nullable value. MyBillCreator reads
 * them back in exactly the same order, so any field added, removed or reordered must change in
 * both places together. Nested RecurringPayment and BillingItem values are written inline and read
 * back through their own CREATORs.
 */
package com.gartavik.android.billing.overview.entity

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.billing.detail.BillingItem
import com.gartavik.android.payment.entity.RecurringPayment
import com.google.gson.annotations.SerializedName

data class MyBill(

        @SerializedName(value = "total") val balance: Long = 0,
        @SerializedName(value = "overdue") val overdueAmount: Long? = null,
        @SerializedName(value = "over_pay") val overpayAmount: Long? = null,
        @SerializedName(value = "minimum") val minimumPayableAmount: Long? = null,
        @SerializedName(value = "maximum") val maximumPayableAmount: Long? = null,
        @SerializedName(value = "info_text") val infoText: String? = null,
        @SerializedName(value = "recurring_payment") val recurringPayment: RecurringPayment? = null,
        @SerializedName(value = "entries") val billingItems: List<BillingItem>? = null) : Parcelable {

    /**
     * Returning 0 declares that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // balance is non-null, so it is written first with no presence flag, and the reader starts
        // with a bare readLong.
        parcel.writeLong(balance)

        // Each nullable Long gets an int flag, 0 for null or 1 for a following long: overdueAmount
        // 500 writes 1 then 500, while null writes only 0.
        if (overdueAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(overdueAmount)
        }

        if (overpayAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(overpayAmount)
        }

        if (minimumPayableAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(minimumPayableAmount)
        }

        if (maximumPayableAmount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(maximumPayableAmount)
        }

        // Parcel.writeString accepts null and readString gives null back, so this field needs no
        // flag.
        parcel.writeString(infoText)

        if (recurringPayment == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The payment is written inline instead of through writeParcelable, so the reader must
            // call RecurringPayment.CREATOR directly rather than readParcelable.
            recurringPayment.writeToParcel(parcel, flags)
        }

        // The list is written as flag, count, then items: two items give 1, 2, item0, item1, and
        // an empty list gives 1, 0, so null and empty stay distinct after a round trip.
        if (billingItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(billingItems.size)
            for (item: BillingItem in billingItems) {
                item.writeToParcel(parcel, flags)
            }
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyBill> = MyBillCreator()
    }

    private class MyBillCreator : Parcelable.Creator<MyBill> {

        override fun createFromParcel(parcel: Parcel): MyBill {
            val balance: Long = parcel.readLong()
            // Any nonzero flag counts as present, matching the 1 that writeToParcel writes.
            val overdueAmount: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val overpayAmount: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val minimumPayableAmount: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val maximumPayableAmount: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val infoText: String? = parcel.readString()

            val recurringPayment: RecurringPayment? =  if (parcel.readInt() == 0) {
                null
            } else {
                RecurringPayment.CREATOR.createFromParcel(parcel)
            }

            var billingItems: MutableList<BillingItem>? = null

            // billingItems stays null unless the flag is set; a count of 0 restores an empty
            // ArrayList.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                billingItems = ArrayList(size)
                for (index in 0 until size) {
                    billingItems.add(BillingItem.CREATOR.createFromParcel(parcel))
                }
            }

            // Arguments are positional, so their order must follow the constructor's parameter
            // order.
            return MyBill(balance, overdueAmount, overpayAmount, minimumPayableAmount, maximumPayableAmount, infoText, recurringPayment, billingItems)
        }

        override fun newArray(size: Int) = arrayOfNulls<MyBill>(size)
    }
}
