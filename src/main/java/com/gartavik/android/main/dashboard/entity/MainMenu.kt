/*
 * Holds two feature switches, promotion and topping, filled by Gson from the named JSON keys. It
 * writes them to a Parcel by hand as two ints in a fixed order.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MainMenu(
    @SerializedName("promotion")
    val isPromotionEnabled: Boolean,
    @SerializedName("topping")
    val isToppingEnabled: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each Boolean is written as 1 or 0. createFromParcel reads promotion first and topping
        // second, so changing the order on only one side would swap the two flags.
        out.writeInt(if (isPromotionEnabled) 1 else 0)
        out.writeInt(if (isToppingEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainMenu> = object : Parcelable.Creator<MainMenu> {
            override fun createFromParcel(parcel: Parcel): MainMenu {
                return MainMenu(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<MainMenu?> {
                return arrayOfNulls(size)
            }
        }
    }
}
