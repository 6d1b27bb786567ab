/*
 * Wraps a RockyTextView's current text in a fresh SpannableString each time the zero-argument
 * function is invoked.
 */
package com.gartavik.android.common.views

import android.text.SpannableString
import kotlin.jvm.internal.Lambda

internal class TextSpannableFactory(private val textView: RockyTextView) :
    Lambda<SpannableString>(0), () -> SpannableString {
    override fun invoke(): SpannableString {
        return SpannableString(textView.text.toString())
    }
}
