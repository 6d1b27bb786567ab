/*
 * Carries account totals (a total, an overpayment, an overdue amount and an optional recurring
 * payment), parsed by Gson and passed as a Parcelable. Each nullable field is written as a 0/1
 * presence int, followed by its value only when present. DashboardCreator reads the same sequence
 * back in declaration order.
 */
package com.gartavik.android.billing.detail

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.payment.entity.RecurringPayment
import com.google.gson.annotations.SerializedName

class BillingDashboard(
    @SerializedName("total")
    val total: Int,
    @SerializedName("over_pay")
    val overPay: Int?,
    @SerializedName("overdue")
    val overdue: Int?,
    @SerializedName("recurring_payment")
    val recurringPayment: RecurringPayment?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: total 100, overPay null, overdue 5 and no recurring payment write 100, 0, 1, 5, 0.
     */
    override fun writeToParcel(dest: Parcel, parcelableFlags: Int) {
        dest.writeInt(total)
        if (overPay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overPay)
        }

        if (overdue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(overdue)
        }

        if (recurringPayment == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recurringPayment.writeToParcel(dest, parcelableFlags)
        }
    }

    private class DashboardCreator : Parcelable.Creator<BillingDashboard> {

        override fun createFromParcel(parcel: Parcel): BillingDashboard {
            // Kotlin evaluates the arguments left to right, so each presence int is read just
            // before its value, matching writeToParcel. The value read is skipped when the flag is
            // 0.
            return BillingDashboard(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else RecurringPayment.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BillingDashboard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BillingDashboard> =
            DashboardCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingDashboard) return false

        if (total != other.total) return false
        if (overPay != other.overPay) return false
        if (overdue != other.overdue) return false
        if (recurringPayment != other.recurringPayment) return false

        return true
    }

    /**
     * A null overPay or overdue contributes 0, the same as a stored value of 0. Such objects share
     * a hash, while equals still tells them apart.
     */
    override fun hashCode(): Int {
        var result = total
        result = 31 * result + (overPay ?: 0)
        result = 31 * result + (overdue ?: 0)
        result = 31 * result + (recurringPayment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillingDashboard(total=$total, overPay=$overPay, overdue=$overdue, recurringPayment=$recurringPayment)"
    }
}
