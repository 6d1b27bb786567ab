/*
 * Holds one locale option (display name, key and selected flag) that Gson fills from JSON and that
 * can be passed through a Parcel. writeToParcel and createFromParcel must handle the fields in the
 * same order: display name, key, then the flag.
 */
package com.gartavik.android.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Internal implementation of the {@link android.os.Parcelable} interface is responsible
 * for serializing and deserializing this model class.
 *
 */
class LocaleCrate(
    @SerializedName("display_name")
        private val displayName: String? = null,
    @SerializedName("key")
        val key: String? = null,
    @SerializedName("selected")
        val isSelected: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(key)
        // The flag is written as 1 or 0, and reading treats any nonzero int as true.
        out.writeInt(if (isSelected) 1 else 0)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocaleCrate> = LocaleCrateCreator()

        private class LocaleCrateCreator : Parcelable.Creator<LocaleCrate> {

            override fun createFromParcel(parcel: Parcel): LocaleCrate {
                return LocaleCrate(parcel.readString(), parcel.readString(), parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<LocaleCrate?> {
                return arrayOfNulls(size)
            }
        }

    }

}
