/*
 * Holds an amount, a referral count and a discount from the named JSON keys, each defaulting to 0,
 * with its Parcel code generated by @Parcelize.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class FriendReferral(
    @SerializedName("amount")
    private var amount: Long = 0,
    @SerializedName("friend_referral_count")
    var count: Long = 0,
    @SerializedName("current_discount")
    var discount: Long = 0
) : Parcelable
