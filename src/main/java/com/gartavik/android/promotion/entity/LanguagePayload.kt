package com.gartavik.android.promotion.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import s7.c_2

/**
 * A missing translation defaults to an empty string rather than null.
 */
@Parcelize
data class LanguagePayload(
    @c_2("th")
    val th: String = "",
    @c_2("en")
    val en: String = ""
) : Parcelable
