/*
 * Models a notification shortcut that Gson reads from JSON by the @SerializedName keys and that
 * moves between Android components as a Parcelable. The outer class holds an action string,
 * optional expiry metadata and two bilingual button labels. Each nested type writes its own
 * fields, and the outer writeToParcel and ShortcutCreator call the nested writers and creators in
 * one fixed order. getExpiryDateTime turns the metadata's date and time texts into a Joda
 * DateTime, and falls back to the current time when they cannot be parsed.
 */
package com.gartavik.android.notification.entity

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName

data class NotificationMessageShortcut(
    @SerializedName("action") val action: String,
    @SerializedName("meta_data") val metaData: MetaData?,
    @SerializedName("button_action") val buttonAction: ButtonInfo,
    @SerializedName("button_expired") val buttonExpired: ButtonInfo): Parcelable {

    /**
     * Both labels default to empty strings, so a ButtonInfo built without arguments still holds
     * non-null text in each language.
     */
    data class ButtonInfo(
        @SerializedName("en") val en: String = "",
        @SerializedName("th") val th: String = "") : Parcelable {

        /**
         * Writes en and then th, and ButtonInfoCreator reads them back in that same order, so the
         * two must change together.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(en)
            out.writeString(th)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ButtonInfo> = ButtonInfoCreator()
        }

        private class ButtonInfoCreator : Parcelable.Creator<ButtonInfo> {
            override fun createFromParcel(parcel: Parcel): ButtonInfo {
                // The !! relies on writeToParcel writing only these non-null properties, so a null
                // string never comes back here.
                val en = parcel.readString()!!
                val th = parcel.readString()!!
                return ButtonInfo(
                    en = en,
                    th = th
                )
            }

            override fun newArray(size: Int): Array<ButtonInfo?> {
                return arrayOfNulls(size)
            }

        }

    }

    data class MetaData(
        @SerializedName("package_id") val packageId: Int = 0,
        @SerializedName("expiry_date") val expiryDateText: String = "",
        @SerializedName("expiry_time") val expireTimeText: String = "") : Parcelable {

        /**
         * Appends the time text to the date text to get one ISO-style string. An empty time text
         * becomes "T00:00:00Z", so a date-only value such as yyyy-MM-dd is read as midnight UTC.
         * Any parse exception is logged and replaced by the current time, so callers always get a
         * DateTime but cannot tell a bad value from one that expires now.
         */
        fun getExpiryDateTime(): DateTime {
            var timeText = expireTimeText
            if (timeText.isEmpty()) {
                timeText = "T00:00:00Z"
            }
            val fullDateText = "$expiryDateText$timeText"
            return try {
                return if (fullDateText.isEmpty()) DateTime.now() else DateTime.parse(fullDateText)
            } catch (e: Exception) {
                Log.d("Noti", e.message.toString())
                DateTime.now()
            }
        }

        /**
         * Field order here must match MetaDataCreator: packageId, then the date text, then the
         * time text.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(packageId)
            out.writeString(expiryDateText)
            out.writeString(expireTimeText)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MetaData> = MetaDataCreator()
        }

        private class MetaDataCreator : Parcelable.Creator<MetaData> {
            override fun createFromParcel(parcel: Parcel): MetaData {
                // Kotlin evaluates named arguments in the order they are written, and that order
                // keeps these reads aligned with writeToParcel.
                return MetaData(
                    packageId = parcel.readInt(),
                    expiryDateText = parcel.readString()!!,
                    expireTimeText = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<MetaData?> {
                return arrayOfNulls(size)
            }

        }

    }

    /**
     * The parcel layout is the action, then a 1/0 flag for metaData, then the metaData fields only
     * when the flag is 1, then buttonAction and then buttonExpired. The flag lets a null metaData
     * survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        if (metaData != null) {
            out.writeInt(1)
            metaData.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        buttonAction.writeToParcel(out, flags)
        buttonExpired.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationMessageShortcut> =
                ShortcutCreator()
    }

    private class ShortcutCreator :Parcelable.Creator<NotificationMessageShortcut> {
        override fun createFromParcel(parcel: Parcel): NotificationMessageShortcut {
            val action = parcel.readString()!!
            // Any nonzero flag counts as present. With flag 0 no metaData fields were written, so
            // the next read starts at buttonAction.
            val hasMetaData = parcel.readInt()
            var metaData: MetaData? = null
            if (hasMetaData != 0) {
                metaData = MetaData.CREATOR.createFromParcel(parcel)
            }
            // The two labels are read in the order they were written, buttonAction first and
            // buttonExpired second, because both have the same shape and only the order tells them
            // apart.
            val buttonInfo = ButtonInfo.CREATOR.createFromParcel(parcel)
            val expiredInfo = ButtonInfo.CREATOR.createFromParcel(parcel)
            return NotificationMessageShortcut(
                action = action,
                metaData = metaData,
                buttonAction = buttonInfo,
                buttonExpired = expiredInfo
            )
        }

        override fun newArray(size: Int): Array<NotificationMessageShortcut?> {
            return arrayOfNulls(size)
        }
    }

}
