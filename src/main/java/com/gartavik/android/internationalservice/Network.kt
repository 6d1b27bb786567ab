/*
 * Describes one foreign network: its call, SMS and data rates and its service details. It is
 * filled by Gson from snake_case JSON keys and passed between components as a Parcelable. Every
 * constructor parameter has a default, so Kotlin also generates a no-argument constructor, and
 * keys missing from the JSON keep the defaults: null strings, zero rates and false for LTE. Rates
 * are whole satangs, as the JSON keys say, so 350 would mean 3.50 baht. The parcel layout is
 * fixed: the name, six rate ints, LTE as an int, then nine strings. The reader and the writer must
 * keep this same order.
 */
package com.gartavik.android.internationalservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Network(

        @SerializedName("network_name")
        val networkName: String? = null,

        @SerializedName("call_within_country_satangs")
        val callWithinCountryRate: Int = 0,

        @SerializedName("call_to_thailand_satangs")
        val callToThailandRate: Int = 0,

        @SerializedName("call_to_other_country_satangs")
        val callToOtherCountryRate: Int = 0,

        @SerializedName("incoming_call_satangs")
        val incomingCallRate: Int = 0,

        @SerializedName("sms_satangs")
        val smsRate: Int = 0,

        @SerializedName("data_roaming_satangs")
        val dataRoamingRate: Int = 0,

        @SerializedName("lte_availability")
        val isLteAvailable: Boolean = false,

        @SerializedName("display_code")
        val displayCode: String? = null,

        @SerializedName("handset_support")
        val handsetSupport: String? = null,

        @SerializedName("customer_care")
        val customerCare: String? = null,

        @SerializedName("emergency_call")
        val emergencyCall: String? = null,

        @SerializedName("website")
        val website: String? = null,

        @SerializedName("call_forwarding")
        val callForwarding: String? = null,

        @SerializedName("call_holding")
        val callHolding: String? = null,

        @SerializedName("call_conference")
        val callConference: String? = null,

        @SerializedName("call_barring")
        val callBarring: String? = null

) : Parcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Network> {
            override fun createFromParcel(parcel: Parcel): Network {
                // Named arguments do not change the evaluation order here, so each read happens
                // top to bottom and must match the write order in writeToParcel field for field.
                return Network(
                        networkName = parcel.readString(),
                        callWithinCountryRate = parcel.readInt(),
                        callToThailandRate = parcel.readInt(),
                        callToOtherCountryRate = parcel.readInt(),
                        incomingCallRate = parcel.readInt(),
                        smsRate = parcel.readInt(),
                        dataRoamingRate = parcel.readInt(),
                        isLteAvailable = (parcel.readInt() != 0),
                        displayCode = parcel.readString(),
                        handsetSupport = parcel.readString(),
                        customerCare = parcel.readString(),
                        emergencyCall = parcel.readString(),
                        website = parcel.readString(),
                        callForwarding = parcel.readString(),
                        callHolding = parcel.readString(),
                        callConference = parcel.readString(),
                        callBarring = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Network?> {
                return arrayOfNulls(size)
            }

        }
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // writeString accepts null and readString returns it as null, so the nullable strings need
        // no extra presence flag.
        out.writeString(networkName)
        // The six rates follow in this order: within country, to Thailand, to other countries,
        // incoming, SMS, then data roaming.
        out.writeInt(callWithinCountryRate)
        out.writeInt(callToThailandRate)
        out.writeInt(callToOtherCountryRate)
        out.writeInt(incomingCallRate)
        out.writeInt(smsRate)
        out.writeInt(dataRoamingRate)
        // Parcel has no boolean write here, so LTE is stored as 1 or 0, and the reader treats any
        // non-zero value as true.
        out.writeInt(if (isLteAvailable) 1 else 0)
        // The nine detail strings run from display code through call barring. Adding a field means
        // inserting it at the same position in both methods.
        out.writeString(displayCode)
        out.writeString(handsetSupport)
        out.writeString(customerCare)
        out.writeString(emergencyCall)
        out.writeString(website)
        out.writeString(callForwarding)
        out.writeString(callHolding)
        out.writeString(callConference)
        out.writeString(callBarring)
    }


}
