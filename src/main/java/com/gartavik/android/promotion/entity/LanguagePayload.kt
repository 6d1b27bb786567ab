/*
 * Holds one text in Thai and English, read from the JSON keys "th" and "en". It is parcelable, so
 * it can be passed between screens.
 */
package com.gartavik.android.promotion.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class LanguagePayload(
    @SerializedName("th")
    val th: String = "",
    @SerializedName("en")
    val en: String = ""
) : Parcelable
