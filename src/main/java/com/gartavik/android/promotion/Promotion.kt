/*
 * Holds one promotion as Gson reads it from the JSON keys name, description, enabled, date and
 * applied, and passes it between Android components as a Parcelable. writeToParcel and
 * createFromParcel must use the same field order, because a Parcel is read by position.
 */
package com.gartavik.android.promotion

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Promotion(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("enabled")
    val isEnabled: Boolean = false,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("applied")
    val isApplied: Boolean = false
): Parcelable {
    /**
     * title and dateText are read-only aliases of name and date, and they are what the adapter
     * shows.
     */
    val title: String?
        get() = name

    val dateText: String?
        get() = date

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(name)
            writeString(description)
            // Booleans travel as ints: true is written as 1 and false as 0, and reading treats any
            // nonzero value as true.
            writeInt(if (isEnabled) 1 else 0)
            writeString(date)
            writeInt(if (isApplied) 1 else 0)
        }
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Promotion>{
            override fun createFromParcel(parcel: Parcel): Promotion {
                return Promotion(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Promotion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
