/*
 * Holds one purchased topping: its original and current price, optional data and voice amounts, a
 * bundle key and an expiry date. Gson fills it from JSON through the serialized names. It travels
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * handle the fields in the same order, and each nullable double carries a leading int flag.
 */
package com.gartavik.android.topping.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class BuyDataTopping(
	@SerializedName("original_price")
        val originalPrice: Int,
	@SerializedName("price")
        val price: Int,
	@SerializedName("data")
        val data: Double?,
	@SerializedName("voice")
        val voice: Double?,
	@SerializedName("bundle_key")
        val bundleKey: String,
	@SerializedName("expiry_date")
        val expiryDate: Date
): Parcelable {
	override fun describeContents(): Int {
		return 0
	}
	
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeInt(originalPrice)
		out.writeInt(price)
		// Nullable values are preceded by a flag: 0 for null, 1 when the value follows
		if(data == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeDouble(data)
		}
		if(voice == null) out.writeInt(0) else {
			out.writeInt(1)
			out.writeDouble(voice)
		}
		out.writeString(bundleKey)
		// Date is written as a Serializable, so the reader casts readSerializable back to Date.
		out.writeSerializable(expiryDate)
	}
	
	/**
	 * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookup
	 * needs.
	 */
	companion object CREATOR : Parcelable.Creator<BuyDataTopping> {
		override fun createFromParcel(parcel: Parcel): BuyDataTopping {
			// Arguments are evaluated left to right, which matches the write order: two ints, two
			// flag/double pairs, the string, then the date.
			return BuyDataTopping(parcel.readInt(), parcel.readInt(), 
					if(parcel.readInt() == 0) null else parcel.readDouble(),
					if(parcel.readInt() == 0) null else parcel.readDouble(),
					parcel.readString()!!, parcel.readSerializable() as Date)
		}
		
		override fun newArray(size: Int): Array<BuyDataTopping?> {
			return arrayOfNulls(size)
		}
	}
}
