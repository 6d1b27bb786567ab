/*
 * Holds total, used and remaining amounts, a percentage, colour strings, a flag and optional text,
 * filled by Gson from the named JSON keys. It writes them to a Parcel by hand, so writeToParcel
 * and createFromParcel must keep one field order.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data (
    @SerializedName("total")
    val total: Long?,
    @SerializedName("used")
    private val used: Long,
    @SerializedName("remaining")
    val remaining: Long,
    @SerializedName("percentage")
    val percentage: Int,
    @SerializedName("colors")
    val colors: List<String>,
    @SerializedName("advertise_topping_up")
    val isAdvertiseToppingUp: Boolean,
    @SerializedName("info_text")
    val infoText: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The nullable total gets an int flag first: 0 alone for null, or 1 followed by the long,
        // so a total of 500 is written as 1, 500.
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(total)
        }
        out.writeLong(used)
        out.writeLong(remaining)
        out.writeInt(percentage)
        out.writeStringList(colors)
        // Booleans go into the parcel as ints, and the reader treats any non-zero value as true.
        out.writeInt(if (isAdvertiseToppingUp) 1 else 0)
        out.writeString(infoText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = object : Parcelable.Creator<Data> {
            override fun createFromParcel(parcel: Parcel): Data {
                // Reads the fields in the order writeToParcel wrote them, and the !! throws if the
                // colour list reads back as null.
                return Data(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Data?> {
                return arrayOfNulls(size)
            }
        }
    }
}
