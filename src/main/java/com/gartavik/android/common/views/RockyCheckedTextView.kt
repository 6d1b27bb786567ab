/*
 * Checked text view that reads font, underline, strikethrough and an optional HTML text from
 * RockyTextView attributes, and can colour one substring in the link colour. setHilightText finds
 * the first match and passes its range to highlightRange, which rebuilds the text as plain
 * characters with that single span.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import io.finnmobile.R
import app.ui.support.FontLoader
import app.ui.support.HtmlUtils

class RockyCheckedTextView : AppCompatCheckedTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RockyTextView)
        // Indices within the RockyTextView styleable
        val fontStyle = array.getInt(0, 0x06)
        val isUnderLineEnable = array.getBoolean(4, false)
        val isStrikeThroughEnable = array.getBoolean(3, false)
        array.getBoolean(2, false)
        // A text attribute that is present and non-empty is parsed as HTML and replaces the text
        // set by the base class.
        val text = array.getString(1)
        array.recycle()

        if (isUnderLineEnable) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        if (isStrikeThroughEnable) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        if (text != null && text.isNotEmpty()) {
            setHtmlText(text)
        }
        // The font is applied last, after any HTML text has been set.
        FontLoader.applyFontToView(context.assets, this, fontStyle)
    }

    /**
     * highlight a range of text
     *
     * @param startLimit, start index of text
     * @param endLimit,   last index of text
     */
    fun highlightRange(startLimit: Int, endLimit: Int) {
        val currentText = text
        if (currentText.isNotEmpty()) {
            // toString drops existing spans, including HTML styling, so only the new highlight
            // remains.
            val spannableString = SpannableString(currentText.toString())
            val highlightTextSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_link_highlight))
            // Example: on "Accept terms", 7 to 12 colours "terms". Limits outside the text length
            // make setSpan throw.
            spannableString.setSpan(highlightTextSpan, startLimit, endLimit, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            setText(spannableString)
        }
    }

    /**
     * Highlight the given text
     *
     * @param textRef to highlight
     */
    fun setHilightText(textRef: String) {
        val currentText = text
        // Empty text or an empty textRef leaves the view unchanged, and only the first match is
        // highlighted.
        if (currentText.isNotEmpty() && textRef.isNotEmpty()) {
            val startIndex = currentText.toString().indexOf(textRef)
            if (startIndex >= 0) {
                highlightRange(startIndex, startIndex + textRef.length)
            }
        }
    }

    fun setHtmlText(htmlText: String) {
        text = HtmlUtils.toSpanned(htmlText)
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
