/*
 * Holds a payee record that Gson reads from snake_case JSON keys and that is passed between
 * components as a Parcelable. The amounts total, minimum and maximum are Long values, which
 * PayeePresenter divides by 100. writeToParcel and CREATOR must keep the same field order, and
 * each nullable Long is written as an int presence flag followed by the value.
 */
package com.gartavik.android.payment.features.payee

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Payee(
        @SerializedName("payee_id") var payeeId: String? = null,
        @SerializedName("phone_number") var phoneNumber: String? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("total") var total: Long = 0L,
        @SerializedName("minimum") var minimum: Long? = null,
        @SerializedName("maximum") var maximum: Long? = null,
        @SerializedName("info_text") var infoText: String? = null,
        @SerializedName("payee_subscription_cdrator_id") var cdratorId: String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.payeeId)
        out.writeString(this.phoneNumber)
        out.writeString(this.name)
        // total is non-null, so it is written directly without a flag.
        out.writeLong(total)
        // Flag 0 means null and nothing else is written; flag 1 is followed by the value. For
        // example, minimum 500 writes 1 then 500, while null writes only 0.
        val minimum = this.minimum
        if (null == minimum) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(minimum)
        }
        val maximum = this.maximum
        if (null == maximum) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(maximum)
        }
        out.writeString(this.infoText)
        out.writeString(this.cdratorId)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Payee> = object: Parcelable.Creator<Payee> {
            override fun createFromParcel(parcel: Parcel): Payee {
                val payeeId = parcel.readString()
                val phoneNumber = parcel.readString()
                val name = parcel.readString()
                val total = parcel.readLong()
                // The Long is read only after a nonzero flag, which mirrors writeToParcel and
                // keeps the later string fields aligned.
                val minimum = if (parcel.readInt() == 0) null else parcel.readLong()
                val maximum = if (parcel.readInt() == 0) null else parcel.readLong()
                val infoText = parcel.readString()
                val cdratorId = parcel.readString()
                return Payee(payeeId, phoneNumber, name, total, minimum, maximum, infoText,
                        cdratorId)
            }

            override fun newArray(size: Int): Array<Payee?> {
                return arrayOfNulls(size)
            }
        }
    }
}
