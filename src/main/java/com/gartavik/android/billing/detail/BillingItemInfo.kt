/*
 * Holds the details of one billing record (dates, amounts, text, links and numbers), with Gson
 * keys for JSON and Parcelable support for passing it between components. writeToParcel and the
 * private creator walk the twelve fields in the same order. Most nullable values rely on Parcel
 * methods that accept null directly, but the nullable dueAmount is written as a flag plus a value,
 * since a raw long cannot express null. BillingItem embeds this class by calling its writeToParcel
 * and CREATOR directly, so these bytes sit inline inside a BillingItem parcel.
 */
package com.gartavik.android.billing.detail

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class BillingItemInfo(
        @SerializedName(value = "due_date") val dueDate: Date?,
        @SerializedName(value = "amount") val amount: Long,
        @SerializedName(value = "info_text") val infoText: String?,
        @SerializedName(value = "pdf_url") val pdfUrl: String?,
        @SerializedName(value = "type") val type: String?,
        @SerializedName(value = "issued_date") val issuedDate: Date?,
        @SerializedName(value = "invoice_number") val invoiceNumber: String?,

        @SerializedName(value = "date") val date: Date?,
        @SerializedName(value = "due_amount") val dueAmount: Long?,
        @SerializedName(value = "payer_number") val payerNumber: String?,

        @SerializedName(value = "start_date") val startDate: Date?,
        @SerializedName(value = "end_date") val endDate: Date?

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // writeSerializable accepts null, so the nullable dates need no extra presence flag.
            writeSerializable(dueDate)
            writeLong(amount)
            writeString(infoText)
            writeString(pdfUrl)
            writeString(type)
            writeSerializable(issuedDate)
            writeString(invoiceNumber)
            writeSerializable(date)
            // A flag precedes dueAmount because writeLong cannot carry null: 500 is written as 1
            // then 500, while null is written as just 0.
            if (dueAmount == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // dueAmount is a val, so the smart cast to Long after the null check holds.
                writeLong(dueAmount)
            }
            writeString(payerNumber)
            writeSerializable(startDate)
            writeSerializable(endDate)
        }
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BillingItemInfo> = BillingItemInfoCreator()
    }
}

private class BillingItemInfoCreator : Parcelable.Creator<BillingItemInfo> {
    /**
     * Each read must match the write order one to one, since shifting any field would misread
     * every field after it.
     */
    override fun createFromParcel(parcel: Parcel) = BillingItemInfo(
            parcel.readSerializable() as Date?,
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readString(),
            parcel.readSerializable() as Date?,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readSerializable() as Date?,
            parcel.readSerializable() as Date?
    )
    override fun newArray(size: Int): Array<BillingItemInfo?> = arrayOfNulls(size)
}
