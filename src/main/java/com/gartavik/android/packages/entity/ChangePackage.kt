/*
 * Parcelable change offer made of label, color and action strings that Gson fills from the label,
 * color and action keys. The raw action string stays private and is turned into a ChangeAction on
 * every read of action, while label and color are exposed as they are. Equality, hashing and
 * parceling all cover the three raw strings.
 */
package com.gartavik.android.packages.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

class ChangePackage(
    @field:SerializedName("label")
    private val mLabel: String? = null,
    @field:SerializedName("color")
    private val mColor: String? = null,
    @field:SerializedName("action")
    private val mAction: String? = null
) : Parcelable {

    /**
     * Recomputed on each access and never null: a missing or unrecognized string yields UNDEFINED.
     */
    val action: ChangeAction
        get() = ChangeAction.fromValue(mAction)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is ChangePackage) {
            false
        } else if (if (mLabel != other.mLabel) false else if (mColor != other.mColor) false else mAction == other.mAction) true else false
    }

    val label: String?
        get() = mLabel

    val color: String?
        get() = mColor

    override fun hashCode(): Int {
        // Null fields contribute 0, so an instance whose fields are all null hashes to 0.
        return ((mLabel?.hashCode() ?: 0)*31+(mColor?.hashCode() ?: 0))*31+(mAction?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ChangePackage(mLabel=" + mLabel + ", mColor=" + mColor + ", mAction=" + mAction + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mLabel)
        out.writeString(mColor)
        out.writeString(mAction)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangePackage> = object : Parcelable.Creator<ChangePackage> {
            override fun newArray(size: Int): Array<ChangePackage?> {
                return arrayOfNulls(size)
            }

            // The order must match writeToParcel: label, color, action; nulls written there come
            // back as nulls.
            override fun createFromParcel(source: Parcel): ChangePackage {
                return ChangePackage(
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }
        }
    }

    enum class ChangeAction(val value: String) {
        PACKAGEDETAIL("package_detail"), CHOOSEPACKAGE("choose_package"), CANCELPACKAGECHANGE("cancel_package_change"), UNDEFINED("undefined");

        companion object ActionParser {
            fun fromValue(value: String?): ChangeAction {
                // Catches both null and the empty string. Other values must match exactly, so
                // "Choose_Package" gives UNDEFINED while "choose_package" gives CHOOSEPACKAGE.
                if (TextUtils.isEmpty(value)) return UNDEFINED
                return when (value) {
                    PACKAGEDETAIL.value -> PACKAGEDETAIL
                    CHOOSEPACKAGE.value -> CHOOSEPACKAGE
                    CANCELPACKAGECHANGE.value -> CANCELPACKAGECHANGE
                    else -> UNDEFINED
                }
            }

        }
    }

}
