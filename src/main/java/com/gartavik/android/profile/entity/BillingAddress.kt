/*
 * Billing address parsed from JSON under Gson keys and passed as a Parcelable, holding three
 * optional AddressField values for province, district and subdistrict. In its parcel layout, each
 * nested field is written inline after a presence flag, and CREATOR reads everything back in the
 * same order as it was written.
 */
package com.gartavik.android.profile.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BillingAddress(@SerializedName("contact_number")
                       var contactNumber: String?,
                          @SerializedName("line_1")
                       var line1: String?,
                          @SerializedName("line_2")
                       var line2: String?,
                          @SerializedName("province")
                       var province: AddressField?,
                          @SerializedName("district")
                       var district: AddressField?,
                          @SerializedName("subdistrict")
                       var subdistrict: AddressField?,
                          @SerializedName("postal_code")
                       var postalCode: String?): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(contactNumber)
            writeString(line1)
            writeString(line2)
            // AddressField writes no null marker of its own, so a 0 or 1 flag comes before each
            // nested field. Example: with province null and district set, the parcel gets 0, then
            // 1 followed by the district's id, name and postal code.
            if (province == null) writeInt(0) else {
                writeInt(1)
                province?.writeToParcel(dest, flags)
            }
            if (district == null) writeInt(0) else {
                writeInt(1)
                district?.writeToParcel(dest, flags)
            }
            if (subdistrict == null) writeInt(0) else {
                writeInt(1)
                subdistrict?.writeToParcel(dest, flags)
            }
            writeString(postalCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BillingAddress> = object : Parcelable.Creator<BillingAddress> {
            // Constructor arguments are evaluated left to right, so each flag is read just before
            // its field. A nonzero flag leads to reading the embedded AddressField, and a 0 gives
            // null.
            override fun createFromParcel(source: Parcel): BillingAddress = BillingAddress(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt().takeIf{ it != 0 }?.let { AddressField.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0 }?.let { AddressField.CREATOR.createFromParcel(source) },
                    source.readInt().takeIf { it != 0 }?.let { AddressField.CREATOR.createFromParcel(source) },
                    source.readString()
            )
            override fun newArray(size: Int): Array<BillingAddress?> = arrayOfNulls(size)
        }
    }
}
