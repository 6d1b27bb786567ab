/*
 * Carries the data control state parsed by Gson from the serialized names, and writes it to and
 * restores it from a Parcel. The creator reads fields in the order writeToParcel writes them, so
 * both sides must change together.
 */
package com.gartavik.android.main.control

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DataControl(
    @SerializedName("full_speed") val isFullSpeed: Boolean,
    @SerializedName("enabled") val isEnabled : Boolean,
    @SerializedName("free_text") val freeText : String?,
    @SerializedName("total") val total : Long?,
    @SerializedName("remaining") val remaining : Long?,
    @SerializedName("percentage") val percentage : Int,
    @SerializedName("colors") val colors : List<String>,
    @SerializedName("advertise_topping_up") val isAdvertiseToppingUp : Boolean,
    @SerializedName("info_text") val infoText: String?
) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isFullSpeed) 1 else 0)
        out.writeInt(if (isEnabled) 1 else 0)
        // writeString accepts null itself and readString returns it, so the optional strings need
        // no presence marker.
        out.writeString(freeText)
        // Nullable Longs get a 0 or 1 presence int before the value, since writeLong has no null
        // form.
        if(total == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(total) }
        if(remaining == null) out.writeInt(0) else { out.writeInt(1); out.writeLong(remaining) }
        out.writeInt(percentage)
        // writeStringList stores the count and then the entries. The creator's !! after
        // createStringArrayList holds because colors is never null here, so no null-list marker is
        // ever written.
        out.writeStringList(colors)
        out.writeInt(if (isAdvertiseToppingUp) 1 else 0)
        out.writeString(infoText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataControl> = DataControlCreator()
    }

    private class DataControlCreator : Parcelable.Creator<DataControl> {
        override fun createFromParcel(parcel: Parcel) = DataControl(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readLong(),
            if(parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readInt(),
            parcel.createStringArrayList()!!,
            parcel.readInt() != 0,
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<DataControl>(size)
    }
}
