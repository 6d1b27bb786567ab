/*
 * Request body for changing the billing address, serialized by Gson under the SerializedName keys.
 * Province, district and subdistrict are sent by id rather than as nested objects. It is also
 * Parcelable, with writeToParcel and CREATOR sharing one fixed field order.
 */
package com.gartavik.android.profile.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UpdateBillingAddressCrate(@SerializedName("line_1")
                                val line1: String?,
                                @SerializedName("line_2")
                                val line2: String?,
                                @SerializedName("province_id")
                                val provinceId: Int,
                                @SerializedName("district_id")
                                val districtId: Int,
                                @SerializedName("subdistrict_id")
                                val subDistrictId: Int,
                                @SerializedName("contact_number")
                                val contactNumber: String?,
                                @SerializedName("postal_code")
                                val postalCode: String?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(line1)
            writeString(line2)
            // The three ids are non-null Int, so they are parcelled as plain ints with no presence
            // flag, unlike the nested fields of BillingAddress.
            writeInt(provinceId)
            writeInt(districtId)
            writeInt(subDistrictId)
            writeString(contactNumber)
            writeString(postalCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateBillingAddressCrate> = object : Parcelable.Creator<UpdateBillingAddressCrate> {
            // Reads must mirror writeToParcel exactly: two strings, three ints, two strings.
            // Changing either side alone shifts every field that follows.
            override fun createFromParcel(source: Parcel): UpdateBillingAddressCrate = UpdateBillingAddressCrate(
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readInt(),
                    source.readInt(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<UpdateBillingAddressCrate?> = arrayOfNulls(size)
        }
    }
}
