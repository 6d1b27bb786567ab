/*
 * Address part (id, name, postal code) parsed from JSON under Gson's SerializedName keys and
 * passed between components as a Parcelable.
 */
package com.gartavik.android.profile.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressField(@SerializedName("id")
                        val id: Int,
                        @SerializedName("name")
                        val name: String?,
                        @SerializedName("postal_code")
                        val postalCode: String?): Parcelable {

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Fields are written as int, string, string. createFromParcel must read them in this same
     * order, and BillingAddress embeds this layout directly inside its own parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(name)
            writeString(postalCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressField> = object : Parcelable.Creator<AddressField> {
            override fun createFromParcel(source: Parcel): AddressField = AddressField(
                    source.readInt(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<AddressField?> = arrayOfNulls(size)
        }
    }
}
