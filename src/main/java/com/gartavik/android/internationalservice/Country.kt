/*
 * Holds a country entry that Gson parses through the SerializedName keys and that moves between
 * components as a Parcelable. writeToParcel and CountryCreator must handle the fields in the same
 * order. The nullable id and networks fields each get a 0/1 presence flag first. The network list
 * is length-prefixed, and each Network is written by its own writeToParcel and read back through
 * Network.CREATOR.
 */
package com.gartavik.android.internationalservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("id") private val id: Int?,
    @SerializedName("name") val name: String?,
    @SerializedName("alpha2") val alpha2: String?,
    @SerializedName("country_code")
    val countryCode: String? = null,
    @SerializedName("time_difference")
    private val timeDifference: String? = null,
    @SerializedName("networks")
    val networks: List<Network>? = null,
    @SerializedName("fixed_line_satangs")
    val fixedLineSatangs: Int = 0,
    @SerializedName("mobile_satangs")
    val mobileSatangs: Int = 0,
    @SerializedName("isms_satangs")
    val ismsSatangs: Int = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, id 5 writes 1 then 5, while a null id writes only 0. A list of two networks
     * writes 1, then 2, then each network in turn. Strings are written directly, because
     * writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeString(name)
        dest.writeString(alpha2)
        dest.writeString(countryCode)
        dest.writeString(timeDifference)
        if (networks == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(networks.size)
            for (i in networks) {
                i.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(fixedLineSatangs)
        dest.writeInt(mobileSatangs)
        dest.writeInt(ismsSatangs)
    }

    /**
     * Reads in exactly the order writeToParcel writes. Adding, removing or reordering a field on
     * only one side shifts every field read after it.
     */
    private class CountryCreator : Parcelable.Creator<Country> {
        override fun createFromParcel(source: Parcel): Country {
            return Country(
                if (source.readInt() == 0) {
                    null
                } else {
                    source.readInt()
                },
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    val size = source.readInt()
                    ArrayList<Network>(size).also { tempNetworks ->
                        for (i in 0 until size) {
                            tempNetworks.add(Network.CREATOR.createFromParcel(source))
                        }
                    }
                },
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()
    }
}
