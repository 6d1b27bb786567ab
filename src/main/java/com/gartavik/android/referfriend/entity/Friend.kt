/*
 * Represents one referred friend, filled by Gson from the JSON keys named in the annotations and
 * passed between Android components as a Parcelable. The raw status string is kept private and
 * exposed only through the derived statusType. writeToParcel and FriendCreator must list the five
 * fields in the same order, because the parcel carries only values and no keys.
 */
package com.gartavik.android.referfriend.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.Date

data class Friend(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("status")
    private val _status: String? = null,
    @SerializedName("emphasized")
    val isEmphasized: Boolean = false,
    @SerializedName("joined_at")
    val joinDate: Date? = null,
    @SerializedName("number")
    val number: String? = null
) : Parcelable {

    /**
     * Only the exact text "active", in any letter case, maps to ACTIVE. Null, an empty string or
     * any other value maps to INACTIVE, so "Active" gives ACTIVE and "pending" gives INACTIVE.
     */
    val statusType: Status
        get() = when {
            TextUtils.isEmpty(_status) -> Status.INACTIVE
            _status.equals("active", ignoreCase = true) -> Status.ACTIVE
            else -> Status.INACTIVE
        }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The boolean is stored as 1 or 0. The date goes through writeSerializable, so a null joinDate
     * comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(_status)
        dest.writeInt(if (isEmphasized) 1 else 0)
        dest.writeSerializable(joinDate)
        dest.writeString(number)
    }

    enum class Status {
        ACTIVE,
        INACTIVE
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Friend> = FriendCreator()

        private class FriendCreator : Parcelable.Creator<Friend> {
            override fun createFromParcel(source: Parcel): Friend {
                // Kotlin evaluates the arguments left to right, so the reads follow the write
                // order exactly. Any nonzero int is read back as true.
                return Friend(
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0,
                    source.readSerializable() as Date?,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Friend?> {
                return arrayOfNulls(size)
            }

        }

    }
}
