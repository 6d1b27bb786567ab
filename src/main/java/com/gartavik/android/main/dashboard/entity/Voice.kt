/*
 * Holds total, remaining, percentage, colour strings and an optional OverLimit from the named JSON
 * keys, in mutable fields with defaults, and writes them to a Parcel by hand. The OverLimit is
 * written inline through its own writeToParcel and read back through OverLimit.CREATOR, so the
 * layouts of both classes must stay in step.
 */
package com.gartavik.android.main.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Voice(
    @SerializedName("total")
    var total: Int? = null,
    @SerializedName("remaining")
    var remaining: Int = 0,
    @SerializedName("percentage")
    var percentage: Int = 0,
    @SerializedName("colors")
    var colors: List<String>? = null,
    @SerializedName("over_limit")
    var overLimit: OverLimit? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copies the mutable property into a local so that the null check smart-casts. A total of
        // 30 is written as 1, 30, and a null total is written as a single 0.
        val total = this.total
        if (total == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(total)
        }
        out.writeInt(remaining)
        out.writeInt(percentage)
        out.writeStringList(colors)
        val overLimit = this.overLimit
        // A 0/1 presence flag comes before the nested fields so that the reader knows whether to
        // call OverLimit.CREATOR.
        if (overLimit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            overLimit.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Voice> = object : Parcelable.Creator<Voice> {
            override fun createFromParcel(parcel: Parcel): Voice {
                return Voice(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() != 0) OverLimit.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Voice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
