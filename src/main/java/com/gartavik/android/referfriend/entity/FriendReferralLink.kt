/*
 * Holds a user's referral summary: the referral count, the amount, the referral code, the share
 * URL and the text to copy. Gson fills it from the JSON keys in the annotations, and it is passed
 * between components as a Parcelable. The parcel stores the values by position only, so
 * writeToParcel and ReferralLinkCreator must keep the same field order.
 */
package com.gartavik.android.referfriend.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FriendReferralLink(
    @SerializedName("friend_referral_count")
    val count: Int = 0,
    @SerializedName("amount")
    val amount: Long = 0L,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("copy_text")
    val copyText: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is int, long, then three nullable strings. Adding or reordering a field here
     * requires the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeLong(amount)
        dest.writeString(referralCode)
        dest.writeString(url)
        dest.writeString(copyText)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FriendReferralLink> = ReferralLinkCreator()

        private class ReferralLinkCreator : Parcelable.Creator<FriendReferralLink> {
            override fun createFromParcel(source: Parcel): FriendReferralLink {
                // The values are read back by position. A single read out of step would shift
                // every later value into the wrong field.
                return FriendReferralLink(
                    source.readInt(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<FriendReferralLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
