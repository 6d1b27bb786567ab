/*
 * Parcelable extend offer made of label, color and action strings that Gson fills from the label,
 * color and action keys. Unlike ChangePackage it exposes no accessors, so outside code can only
 * compare, print, hash or parcel it; PackageDetailPresenter checks only whether one is present.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ExtendPackage(
    @field:SerializedName("label") private val mLabel: String? = null, @field:SerializedName(
        "color"
    ) private val mColor: String? = null, @field:SerializedName("action") private val mAction: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ExtendPackage) {
            false
        } else if (if (mLabel != other.mLabel) false else if (mColor != other.mColor) false else mAction == other.mAction) true else false
    }

    override fun hashCode(): Int {
        // Null fields contribute 0: a label hash of 1 with color and action null gives
        // (1*31+0)*31+0 = 961.
        return ((mLabel?.hashCode() ?: 0)*31+(mColor?.hashCode() ?: 0))*31+(mAction?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ExtendPackage(mLabel=" + mLabel + ", mColor=" + mColor + ", mAction=" + mAction + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mLabel)
        out.writeString(mColor)
        out.writeString(mAction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendPackage> = object : Parcelable.Creator<ExtendPackage> {
            override fun newArray(size: Int): Array<ExtendPackage?> {
                return arrayOfNulls(size)
            }

            // Reads label, color and action in the order writeToParcel wrote them.
            override fun createFromParcel(source: Parcel): ExtendPackage {
                return ExtendPackage(
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }
        }
    }
}
