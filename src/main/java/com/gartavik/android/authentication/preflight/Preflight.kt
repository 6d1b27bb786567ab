/*
 * Holds the unlock token from the preflight response, which Gson maps from unlock_token, and can
 * travel in a Bundle as a Parcelable.
 */
package com.gartavik.android.authentication.preflight

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Preflight(
    @SerializedName("unlock_token")
    val unlockToken: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

        companion object CREATOR : Parcelable.Creator<Preflight> {
            /**
             * Reads the single string writeToParcel writes; any added field needs the same read
             * and write order.
             */
            override fun createFromParcel(parcel: Parcel): Preflight {
                return Preflight(parcel.readString())
            }

            override fun newArray(size: Int): Array<Preflight?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(unlockToken)
        }
    }
