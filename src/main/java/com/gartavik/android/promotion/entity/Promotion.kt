/*
 * Describes one promotion as parsed from JSON. The title, description, date text and image address
 * each come in both languages, while the details link is a single string.
 */
package com.gartavik.android.promotion.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Promotion(
    @SerializedName("title")
    var title: LanguagePayload = LanguagePayload(),
    @SerializedName("description")
    var description: LanguagePayload = LanguagePayload(),
    @SerializedName("when")
    var dateWhen: LanguagePayload = LanguagePayload(),
    @SerializedName("image_url")
    var imageUrl: LanguagePayload = LanguagePayload(),
    @SerializedName("details_url")
    var detailsUrl: String = ""
) : Parcelable
