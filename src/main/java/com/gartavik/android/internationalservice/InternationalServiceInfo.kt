/*
 * Holds the two country lists that Gson reads from the keys international_roaming and
 * international_calling, and makes them parcelable. writeToParcel and createFromParcel must mirror
 * each other exactly. Each list is written as a presence flag (0 for null, 1 for present), then
 * its size, then each Country in Country's own parcel format. A null list comes back as null,
 * while an empty list round-trips as flag 1 with size 0.
 */
package com.gartavik.android.internationalservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class InternationalServiceInfo(

        @SerializedName("international_roaming")
        val callingFromCountries: List<Country>?,

        @SerializedName("international_calling")
        val callingToCountries: List<Country>?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<InternationalServiceInfo> {

            override fun createFromParcel(parcel: Parcel): InternationalServiceInfo {
                // For example, a roaming list of two countries was written as 1, 2 and then two
                // Country records, so this reads the flag, the size 2, and calls Country.CREATOR
                // twice. Each Country read must consume exactly what Country wrote, or the second
                // list is read from the wrong offset.
                val callingFromCountries = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Country>(size).apply {
                        repeat(size) {
                            add(Country.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                // The calling-to list has to be read second because writeToParcel writes it
                // second.
                val callingToCountries = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Country>(size).apply {
                        repeat(size) {
                            add(Country.CREATOR.createFromParcel(parcel))
                        }
                    }
                }

                return InternationalServiceInfo(
                        callingFromCountries = callingFromCountries,
                        callingToCountries = callingToCountries
                )
            }

            override fun newArray(size: Int): Array<InternationalServiceInfo?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The 0/1 flag is what lets the reader tell a null list apart from an empty one.
        if (callingFromCountries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(callingFromCountries.size)
            callingFromCountries.forEach {
                it.writeToParcel(out, flags)
            }
        }

        if (callingToCountries == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(callingToCountries.size)
            callingToCountries.forEach {
                it.writeToParcel(out, flags)
            }
        }

    }
}
