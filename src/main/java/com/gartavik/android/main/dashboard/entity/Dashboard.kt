/*
 * Groups the dashboard sections returned as one JSON object, each of them optional, and parcels
 * them as a single Parcelable. For every section, writeToParcel writes a presence int and, when
 * the section is present, lets it write itself inline. The creator reads the same sequence in the
 * same order. A section written as 0 is restored as null, and nothing more of it is read.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import com.gartavik.android.main.control.BillingLimit
import com.gartavik.android.main.control.DataControl
import com.gartavik.android.packages.entity.Package
import com.gartavik.android.promotion.entity.Promotion
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Dashboard(
    @SerializedName("balance") val balance: Balance?,
    @SerializedName("package") val `package`: Package?,
    @SerializedName("data_control") val dataControl: DataControl?,
    @SerializedName("billing_limit") val billingLimit: BillingLimit?,
    @SerializedName("friend_referral") val friendReferral: FriendReferral?,
    @SerializedName("promotion") val promotion: Promotion?,
    @SerializedName("side_menu") val menu: MainMenu?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // balance and the other sections are val properties, so the null check smart casts them
        // without a local copy.
        if (balance == null) out.writeInt(0) else {
            out.writeInt(1); balance.writeToParcel(out, flags)
        }
        // Backticks are needed because package is a Kotlin keyword.
        if (`package` == null) out.writeInt(0) else {
            out.writeInt(1); `package`.writeToParcel(out, flags)
        }
        if (dataControl == null) out.writeInt(0) else {
            out.writeInt(1); dataControl.writeToParcel(out, flags)
        }
        if (billingLimit == null) out.writeInt(0) else {
            out.writeInt(1); billingLimit.writeToParcel(out, flags)
        }
        if (friendReferral == null) out.writeInt(0) else {
            out.writeInt(1); friendReferral.writeToParcel(out, flags)
        }
        if (promotion == null) out.writeInt(0) else {
            out.writeInt(1); promotion.writeToParcel(out, flags)
        }
        if (menu == null) out.writeInt(0) else {
            out.writeInt(1); menu.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Dashboard> = DashboardCreator()
    }

    private class DashboardCreator : Parcelable.Creator<Dashboard> {
        /**
         * FriendReferral and Promotion are read through kotlinx.parcelize parcelableCreator, which
         * returns the CREATOR of that Parcelable type, while the other sections use their CREATOR
         * fields directly. Each read advances the shared Parcel, so an added section must go at
         * the same position in both methods.
         */
        override fun createFromParcel(parcel: Parcel) = Dashboard(
            if (parcel.readInt() == 0) null else Balance.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Package.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else DataControl.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else BillingLimit.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<FriendReferral>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<Promotion>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null else MainMenu.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<Dashboard>(size)
    }
}
