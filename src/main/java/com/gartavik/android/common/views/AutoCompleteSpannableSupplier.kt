package com.gartavik.android.common.views

import android.text.SpannableString

/**
 * Lazily supplies a SpannableString built from the view's current text.
 */
internal class AutoCompleteSpannableSupplier(private val view: RockyAutoCompleteTextView) : () -> SpannableString {
    /**
     * Each call copies the view's current text into a new SpannableString.
     */
    override fun invoke(): SpannableString = SpannableString(view.text)
}
