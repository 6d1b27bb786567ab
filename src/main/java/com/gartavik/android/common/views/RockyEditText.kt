/*
 * Text input with the same font, paint-flag and colour-span helpers as the card field, but without
 * input filtering. It keeps the format type and error message from XML for later use. showError
 * reports the stored message through setError, which prefers a parent TextInputLayout. matchesMode
 * passes the stored format type and the view to ModeMatcher. getAutofillType is overridden to
 * AUTOFILL_TYPE_NONE, so on API 26 and above the autofill framework does not fill this field.
 */
package com.gartavik.android.common.views

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import app.ui.support.FontLoader
import app.ui.support.ModeMatcher
import io.finnmobile.R

class RockyEditText : AppCompatEditText {
    /**
     * Read from attribute index 4 with a default of 1, and only passed on to ModeMatcher.
     */
    private var formatType: Int = 0
    /**
     * Null when the attribute is absent. In that case showError does nothing.
     */
    private var errorText: String? = null
    /**
     * Built from the text on first access only. Later text changes are not reflected.
     */
    private val spannableStringLazy = lazy { SpannableString(text.toString()) }

    val spannableString: SpannableString
        by spannableStringLazy

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    // region utils

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Runs from both constructors after the base class has applied its own XML attributes.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RockyEditText)
        val fontStyle = a.getInt(0, 6)
        val underline = a.getBoolean(3, false)
        val strikeThrough = a.getBoolean(2, false)
        formatType = a.getInt(4, 1)
        errorText = a.getString(1)
        a.recycle()

        if (underline)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (strikeThrough)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        FontLoader.applyFontToView(context.assets, this, fontStyle)
    }

    fun showError() {
        // Empty strings are skipped as well as null, so an empty attribute never sets or clears an
        // error.
        if (!errorText.isNullOrEmpty()) {
            setError(errorText)
        }
    }

    // region spans

    fun applyColorSpan(start: Int, end: Int, @ColorRes colorRes: Int) {
        // Does nothing on empty text. Otherwise the text is copied with its existing spans, the
        // new colour span is added, and the copy is set back, which replaces the whole content.
        if (!TextUtils.isEmpty(text)) {
            val span = SpannableString(text)

            // Color link
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            setText(span)
        }
    }

    fun highlightLinks(@ColorRes colorRes: Int, linkText: Array<out String>) {
        text?.let { text ->
            if (text.isNotEmpty()) {
                for (link in linkText) {
                    if (link.isNotEmpty())
                        // indexOf finds only the first match of each string. Strings not found in
                        // the text are skipped.
                        text.toString().indexOf(link).let { startIndex ->
                            if (startIndex >= 0)
                                applyColorSpan(startIndex, startIndex + link.length, colorRes)
                        }
                }
            }
        }
    }

    fun setError(newError: String?) {
        val parent = parent
        // The error goes to a TextInputLayout only when it is the direct parent. Otherwise the
        // view's own error display is used.
        if (parent is TextInputLayout) {
            parent.error = newError
        } else {
            super.setError(newError)
        }
    }

    // endregion spans

    // region extensions

    fun matchesMode(): Boolean = ModeMatcher.matches(formatType, this)

    fun setHilightText(vararg linkText: String) {
        // Uses the shared link highlight colour for every listed string.
        highlightLinks(R.color.text_link_highlight, linkText)
    }

    fun setStrikeThroughEnable(enable: Boolean) {
        // Clearing uses the inverted mask, so only the strike-through bit changes.
        paintFlags = if (enable)
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    /**
     * Sets or clears only the underline bit.
     */
    fun setUnderLineEnable(enable: Boolean) {
        paintFlags = if (enable)
            paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else
            paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    // endregion extensions

    // endregion utils

    @TargetApi(Build.VERSION_CODES.O)
    override fun getAutofillType(): Int = View.AUTOFILL_TYPE_NONE
}
