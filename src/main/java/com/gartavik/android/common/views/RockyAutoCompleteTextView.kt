/*
 * Auto-complete field that reads font, underline, strikethrough and error text from RockyEditText
 * attributes, and can colour parts of its text. highlightTexts finds each given string and passes
 * its range to highlightRange, which rebuilds the current text with one more colour span and sets
 * it back. setError shows errors on an enclosing TextInputLayout when there is one.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import io.finnmobile.R
import app.ui.support.FontLoader

class RockyAutoCompleteTextView : AppCompatAutoCompleteTextView {

    /**
     * Captured from the text at first access. Later text changes are not seen.
     */
    val spannableString: SpannableString by lazy { SpannableString(text) }

    private var errorText: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RockyEditText)
        // Indices within the RockyEditText styleable
        val fontStyle = array.getInt(0, 0x06)
        val isUnderLinedEnabled = array.getBoolean(3, false)
        val isStrikeThrough = array.getBoolean(2, false)
        array.getInt(4, 0x01)
        // Kept for showErrorText, and null when the attribute is absent.
        errorText = array.getString(1)
        array.recycle()
        // Flags are OR-ed into the current paint flags, so other flags stay set.
        if (isUnderLinedEnabled) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        if (isStrikeThrough) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        FontLoader.applyFontToView(context.assets, this, fontStyle)
    }

    fun showErrorText() {
        // Does nothing when no error text was configured.
        if (!TextUtils.isEmpty(errorText)) setError(errorText)
    }

    fun highlightRange(startLimit: Int, endLimit: Int, @ColorRes color: Int) {
        val currentText = text
        if (!TextUtils.isEmpty(currentText)) {
            // SpannableString copies the spans already on the text, so earlier highlights stay
            // when another range is added.
            val spannableString = SpannableString(currentText)
            val highlightTextSpan = ForegroundColorSpan(ContextCompat.getColor(context, color))
            // INCLUSIVE_EXCLUSIVE: text typed at the start of the range takes the colour, but text
            // at its end does not. Limits must fit the current text length.
            spannableString.setSpan(highlightTextSpan, startLimit, endLimit, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(spannableString)
        }
    }

    /**
     * Highlight all the given texts
     *
     * @param texts to highlight
     */
    fun highlightTexts(@ColorRes color: Int, texts: Array<out String>) {
        val currentText = text
        if (currentText.isNotEmpty()) {
            // Only the first match of each string is coloured, and empty or missing strings are
            // skipped. Indices come from the text captured before the loop, which setText does not
            // change in content.
            for (ref in texts) {
                if (ref.isNotEmpty()) {
                    val index = currentText.toString().indexOf(ref)
                    if (index >= 0) highlightRange(index, index + ref.length, color)
                }
            }
        }
    }

    fun setError(text: String?) {
        // A local copy lets the smart cast to TextInputLayout hold.
        val parent = parent
        // Inside a TextInputLayout the error is shown by that layout. Otherwise the view's own
        // error popup is used.
        if (parent is TextInputLayout) {
            parent.error = text
        } else {
            super.setError(text)
        }
    }

    /**
     * Highlight all the given texts
     *
     * @param linkText texts to highlight
     */
    fun setHilightText(vararg linkText: String) {
        highlightTexts(R.color.text_link_highlight, linkText)
    }

    fun setStrikeThroughEnable(isEnable: Boolean) {
        // Turning it off clears only the strikethrough bit with a mask and keeps the other paint
        // flags.
        paintFlags = if (isEnable) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun setUnderLineEnable(isEnable: Boolean) {
        paintFlags = if (isEnable) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

}
