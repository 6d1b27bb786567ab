/*
 * Holds the id, QR-code URL and return URI pattern of a PromptPay payment response, exposed to
 * Java as plain fields through @JvmField, and parcels them as three strings in that order.
 */
package com.gartavik.android.payment.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PromptPayPaymentResponse(
    @JvmField
    @SerializedName("id")
    val id: String,
    @JvmField
    @SerializedName("qrcode_url")
    val qrcodeUrl: String,
    @JvmField
    @SerializedName("return_uri_pattern")
    val returnUriPattern: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(qrcodeUrl)
        parcel.writeString(returnUriPattern)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PromptPayPaymentResponse> = object : Parcelable.Creator<PromptPayPaymentResponse> {
            override fun createFromParcel(parcel: Parcel): PromptPayPaymentResponse {
                // All three properties are non-nullable, so each !! throws a NullPointerException
                // if the parcel holds null at that position, rather than building an object with
                // missing values.
                val id = parcel.readString()!!
                val qrcodeUrl = parcel.readString()!!
                val returnUriPattern = parcel.readString()!!
                return PromptPayPaymentResponse(id, qrcodeUrl, returnUriPattern)
            }

            override fun newArray(size: Int): Array<PromptPayPaymentResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
