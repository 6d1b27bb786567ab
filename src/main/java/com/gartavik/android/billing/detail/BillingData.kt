/*
 * Describes one invoice or payment record (identifiers, type, dates, PDF location, amount, info
 * text and detail lines), built by Gson from the SerializedName keys and moved between components
 * as a Parcelable. writeToParcel emits the scalar fields in constructor order, then the detail
 * list as a presence flag, a count and each InvoiceDetails record. DataCreator reads them back in
 * exactly that order, so adding or reordering a field needs the same change on both sides. equals
 * and hashCode cover all ten properties.
 */
package com.gartavik.android.billing.detail

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

class BillingData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("invoice_no")
    val invoiceNo: String?,
    @SerializedName("type")
    val invoiceType: String?,
    @SerializedName("date")
    val paymentDate: Date?,
    @SerializedName("pdf_url")
    val paymentPdfUrl: String?,
    @SerializedName("issued_date")
    val invoiceIssuedDate: Date?,
    @SerializedName("due_date")
    val invoiceDueDate: Date?,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("info_text")
    val infoText: String?,
    @SerializedName("details")
    val invoiceDetails: List<InvoiceDetails>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Strings go through writeString, which accepts null, and dates go through writeSerializable;
     * amount is written as a raw double. A record with three details ends with 1, 3 and three
     * InvoiceDetails entries, while a null list ends with just 0.
     */
    override fun writeToParcel(dest: Parcel, parcelableFlags: Int) {
        dest.writeString(id)
        dest.writeString(invoiceNo)
        dest.writeString(invoiceType)
        dest.writeSerializable(paymentDate)
        dest.writeString(paymentPdfUrl)
        dest.writeSerializable(invoiceIssuedDate)
        dest.writeSerializable(invoiceDueDate)
        dest.writeDouble(amount)
        dest.writeString(infoText)

        if (invoiceDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(invoiceDetails.size)
            for (invoiceDetail in invoiceDetails) {
                invoiceDetail.writeToParcel(dest, parcelableFlags)
            }
        }
    }

    private class DataCreator : Parcelable.Creator<BillingData> {

        override fun createFromParcel(parcel: Parcel): BillingData {
            // The argument order here is the read order and must mirror writeToParcel exactly.
            // Parcel carries no field names, so one mismatch shifts every later read.
            return BillingData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readDouble(),
                parcel.readString(),
                instantiateList(parcel)
            )
        }

        override fun newArray(size: Int): Array<BillingData?> {
            return arrayOfNulls(size)
        }

        /**
         * A flag of 0 gives null. Otherwise the next int is the number of InvoiceDetails.CREATOR
         * reads, so an empty list survives as empty, not null.
         */
        private fun instantiateList(parcel: Parcel): List<InvoiceDetails>? {
            val empty = parcel.readInt() == 0
            return if (empty) {
                null
            } else {
                val size = parcel.readInt()
                val list = mutableListOf<InvoiceDetails>()
                for (i in 0 until size) {
                    list += InvoiceDetails.CREATOR.createFromParcel(parcel)
                }
                list
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BillingData> =
            DataCreator()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingData) return false

        if (id != other.id) return false
        if (invoiceNo != other.invoiceNo) return false
        if (invoiceType != other.invoiceType) return false
        if (paymentDate != other.paymentDate) return false
        if (paymentPdfUrl != other.paymentPdfUrl) return false
        if (invoiceIssuedDate != other.invoiceIssuedDate) return false
        if (invoiceDueDate != other.invoiceDueDate) return false
        // compareTo on Double treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // keeps equals consistent with amount.hashCode below.
        if (amount.compareTo(other.amount) != 0) return false
        if (infoText != other.infoText) return false
        if (invoiceDetails != other.invoiceDetails) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (invoiceNo?.hashCode() ?: 0)
        result = 31 * result + (invoiceType?.hashCode() ?: 0)
        result = 31 * result + (paymentDate?.hashCode() ?: 0)
        result = 31 * result + (paymentPdfUrl?.hashCode() ?: 0)
        result = 31 * result + (invoiceIssuedDate?.hashCode() ?: 0)
        result = 31 * result + (invoiceDueDate?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (infoText?.hashCode() ?: 0)
        result = 31 * result + (invoiceDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BillingData(id=$id, invoiceNo=$invoiceNo, invoiceType=$invoiceType, paymentDate=$paymentDate, paymentPdfUrl=$paymentPdfUrl, invoiceIssuedDate=$invoiceIssuedDate, invoiceDueDate=$invoiceDueDate, amount=$amount, infoText=$infoText, invoiceDetails=$invoiceDetails)"
    }
}
