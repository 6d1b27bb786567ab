/*
 * Describes one selectable topping option: id, current and original price, optional data and voice
 * amounts, a recommended flag and the bundle key held as name. It is filled by Gson and passed on
 * as a Parcelable. DataTopping also embeds it inline, reading it through CREATOR.
 */
package com.gartavik.android.topping.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class DataToppingEntry(
		@SerializedName("id")
		val id: String,
		@SerializedName("price")
		val price: Int,
		@SerializedName("original_price")
		val originalPrice: Int,
		@SerializedName("data")
		val data: Double?,
		@SerializedName("voice")
		val voice: Double?,
		@SerializedName("recommended")
		val recommended: Boolean,
		@SerializedName("bundle_key")
		val name: String
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(id)
		out.writeInt(price)
		out.writeInt(originalPrice)
		// Nullable values are preceded by a flag: 0 for null, 1 when the value follows
		if(data == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeDouble(data)
		}
		if(voice == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeDouble(voice)
		}
		// recommended is stored as an int, 1 or 0, and the reader maps any nonzero value to true.
		out.writeInt(if(recommended) 1 else 0)
		// name holds the JSON "bundle_key" value.
		out.writeString(name)
	}
	
	companion object {
		@JvmField final val CREATOR: Parcelable.Creator<DataToppingEntry> = object : Parcelable.Creator<DataToppingEntry> {
			override fun createFromParcel(parcel: Parcel): DataToppingEntry = parcel.run {
				// price is read before originalPrice, matching this class's write order;
				// BuyDataTopping uses the opposite order. Both are ints, so swapping them here
				// would silently exchange the two values.
				DataToppingEntry(readString()!!, readInt(), readInt(),
						if(readInt() == 0) null else readDouble(),
						if(readInt() == 0) null else readDouble(),
						if(readInt() == 0) false else true, readString()!!
				)
			}
			
			override fun newArray(size: Int): Array<DataToppingEntry?> {
				return arrayOfNulls(size)
			}
		}
	}
}
