/*
 * Button that reads font, underline and strikethrough from RockyTextView attributes, removes the
 * press animation, sets a fixed elevation, and can colour one substring or show HTML text.
 * setHilightText finds the first match of a string and passes its range to highlightRange, which
 * rebuilds the text as plain characters with one link-coloured span.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import io.finnmobile.R
import app.ui.support.FontLoader
import app.ui.support.HtmlUtils

class RockyButton : AppCompatButton {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RockyTextView)
        // Indices within the RockyTextView styleable
        val fontStyle = array.getInt(0, 0x06)
        val isUnderLineEnable = array.getBoolean(4, false)
        val isStrikeThroughEnable = array.getBoolean(3, false)
        array.recycle()

        if (isUnderLineEnable) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        if (isStrikeThroughEnable) {
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        // On API 21 and above, clearing the state list animator stops press states from animating
        // the button's elevation, so the value set next stays in effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            stateListAnimator = null
        }
        // Elevation comes from the view_elevation dimension resource, which getDimension converts
        // to pixels.
        ViewCompat.setElevation(this, context.resources.getDimension(R.dimen.view_elevation))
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
            // toString drops any existing spans, including HTML styling, so only the new highlight
            // is left.
            val spannableString = SpannableString(currentText.toString())
            val highlightTextSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_link_highlight))
            // The range ends before endLimit and must lie within the text. For example, 0 to 4 on
            // "Sign up" colours "Sign".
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
        // Both the current text and textRef must be non-empty, and only the first match is
        // coloured.
        if (!TextUtils.isEmpty(currentText) && !TextUtils.isEmpty(textRef)) {
            val startIndex = currentText.toString().indexOf(textRef)
            if (startIndex >= 0) {
                highlightRange(startIndex, startIndex + textRef.length)
            }
        }
    }

    fun setHtmlText(htmlText: String) {
        // Replaces the text with styled content that HtmlUtils builds from the HTML string.
        text = HtmlUtils.toSpanned(htmlText)
    }

    override fun setOnClickListener(listener: View.OnClickListener?) {
        super.setOnClickListener(listener)
    }

    fun setStrikeThroughEnable(isEnable: Boolean) {
        paintFlags = if (isEnable) paintFlags or Paint.STRIKE_THRU_TEXT_FLAG else paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun setUnderLineEnable(isEnable: Boolean) {
        paintFlags = if (isEnable) paintFlags or Paint.UNDERLINE_TEXT_FLAG else paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }
}
