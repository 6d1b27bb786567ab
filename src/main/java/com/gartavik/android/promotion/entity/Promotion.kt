package com.gartavik.android.promotion.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import s7.c_2

/**
 * Every field has an empty default, so an instance can be built with no arguments.
 */
@Parcelize
data class Promotion(
    @c_2("title")
    var title: LanguagePayload = LanguagePayload(),
    @c_2("description")
    var description: LanguagePayload = LanguagePayload(),
    @c_2("when")
    var dateWhen: LanguagePayload = LanguagePayload(),
    @c_2("image_url")
    var imageUrl: LanguagePayload = LanguagePayload(),
    @c_2("details_url")
    var detailsUrl: String = ""
) : Parcelable
