/*
 * Carries one bank entry decoded from JSON by Gson and lets it be passed through an Android
 * Parcel; writeToParcel and createFromParcel must use the same field order.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Bank(
    @SerializedName("type")
    val name: String,

    @SerializedName("enabled")
    val isEnabled: Boolean,

    @SerializedName("info_text")
    val infoText: String?,

    @SerializedName("tutorial_action_text")
    val tutorialText: String?
) : Parcelable {

    /**
     * Alias that returns tutorialText unchanged, so both names give the same value.
     */
    val tutorialActionText: String?
        get() = tutorialText

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Stored as 1 or 0; createFromParcel treats any nonzero Int as true.
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(infoText)
        parcel.writeString(tutorialText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Bank> = object : Parcelable.Creator<Bank> {
            override fun createFromParcel(parcel: Parcel): Bank {
                // The !! throws if the parcel holds null at this position, since name is
                // non-nullable.
                val name = parcel.readString()!!
                val enabled = parcel.readInt() != 0
                val infoText = parcel.readString()
                val tutorialText = parcel.readString()
                return Bank(name, enabled, infoText, tutorialText)
            }

            override fun newArray(size: Int): Array<Bank?> {
                return arrayOfNulls(size)
            }
        }
    }
}
