/*
 * Groups an info text and an offer text with an optional list of DataToppingEntry options, filled
 * by Gson and passed on as a Parcelable. Entries are written inline through each entry's own
 * writeToParcel and read back through DataToppingEntry.CREATOR. The list bytes are therefore only
 * valid while both entry methods stay in step.
 */
package com.gartavik.android.topping.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DataTopping(
		@SerializedName("info_text")
		val infoText: String = "",
		@SerializedName("offer_text")
		val offerText: String = "",
		@SerializedName("entries")
		val entries: List<DataToppingEntry>? = null
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(infoText)
		out.writeString(offerText)
		// A 0 flag marks a null list; otherwise 1, the size and the entries follow
		if(entries == null) out.writeInt(0)
		else {
			out.writeInt(1)
			out.writeInt(entries.size)
			entries.forEach { it.writeToParcel(out, flags) }
		}
	}
	
	companion object {
		@JvmField final val CREATOR: Parcelable.Creator<DataTopping> = object : Parcelable.Creator<DataTopping> {
			override fun createFromParcel(parcel: Parcel): DataTopping = parcel.run {
				DataTopping(readString()!!, readString()!!,
						if(readInt() == 0) null else {
							// List(n) calls the entry creator n times in index order, consuming
							// entries as forEach wrote them. An empty list is written as flag 1
							// and size 0, and it comes back empty rather than null.
							List(readInt()) { DataToppingEntry.CREATOR.createFromParcel(parcel) }
						}
				)
			}
			
			override fun newArray(size: Int): Array<DataTopping?> {
				return arrayOfNulls(size)
			}
		}
	}
}
