/*
 * Holds the Facebook profile fields that the sign-in flow reads and carries them between Android
 * components as a Parcelable. Every field is a nullable string that defaults to "N/A", and the
 * Gson annotations tie each field to its JSON key. Parcel reads are positional, so writeToParcel
 * and CrateCreator.createFromParcel must handle the seven strings in the same order.
 */
package com.gartavik.android.authentication.signin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FacebookCrate(
        @field:SerializedName("id") var id: String? = "N/A",
        @field:SerializedName("name") var name: String? = "N/A",
        @field:SerializedName("first_name") var first_name: String? = "N/A",
        @field:SerializedName("last_name") var last_name: String? = "N/A",
        @field:SerializedName("email") var email: String? = "N/A",
        @field:SerializedName("gender") var gender: String? = "N/A",
        @field:SerializedName("profile_url") var profile_url: String? = "N/A"
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is id, name, first_name, last_name, email, gender, profile_url; any change
     * here must be mirrored in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(first_name)
        dest.writeString(last_name)
        dest.writeString(email)
        dest.writeString(gender)
        dest.writeString(profile_url)
    }

    class CrateCreator : Parcelable.Creator<FacebookCrate> {
        /**
         * Reads back in exactly the order writeToParcel wrote, then passes the values positionally
         * to the constructor.
         */
        override fun createFromParcel(source: Parcel): FacebookCrate {
            val id = source.readString()
            val name = source.readString()
            val firstName = source.readString()
            val lastName = source.readString()
            val email = source.readString()
            val gender = source.readString()
            val profileUrl = source.readString()
            return FacebookCrate(id, name, firstName, lastName, email, gender, profileUrl)
        }

        override fun newArray(size: Int): Array<FacebookCrate?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookCrate> = CrateCreator()
    }
}
