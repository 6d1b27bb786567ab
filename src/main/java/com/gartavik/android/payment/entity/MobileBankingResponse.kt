/*
 * Holds an id and a url from a JSON response, both optional with null defaults, and copies them
 * into and out of an Android Parcel in the order id then url.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MobileBankingResponse(
    @SerializedName("id")
    private val id: String? = null,

    @SerializedName("url")
    private val url: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(url)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MobileBankingResponse> = object : Parcelable.Creator<MobileBankingResponse> {
            override fun createFromParcel(parcel: Parcel): MobileBankingResponse {
                val id = parcel.readString()
                // This second string is the url; the constructor is positional, so the read order
                // must match the write order in writeToParcel.
                val source = parcel.readString()
                return MobileBankingResponse(id, source)
            }

            override fun newArray(size: Int): Array<MobileBankingResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
