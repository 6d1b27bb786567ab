/*
 * Text view that reads its font, paint flags, HTML text and scrolling from XML, and offers helpers
 * to colour substrings. The constructors call readAttributes, which applies each setting in turn
 * and sets the font last. applyColorSpan and highlightLinks recolour text by setting a spanned
 * copy back onto the view.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.ui.support.FontLoader
import app.ui.support.HtmlUtils
import io.finnmobile.R

/**
 * Open so subclasses can extend it, and they can reuse readAttributes because it is protected.
 */
@Suppress("UNUSED")
open class RockyTextView : AppCompatTextView {
    /**
     * Created once by TextSpannableFactory on first access.
     */
    private val spannableStringLazy = lazy(TextSpannableFactory(this))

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

    protected fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Runs after the base constructor has applied android:text. A non-empty text attribute
        // read here replaces that text with its HTML form.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RockyTextView)
        val fontStyle = a.getInt(0, 6)
        val underline = a.getBoolean(4, false)
        val strikeThrough = a.getBoolean(3, false)
        val isScrollable = a.getBoolean(2, false)
        val text = a.getString(1)
        a.recycle()

        if (underline)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (strikeThrough)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // HtmlUtils.toSpanned turns the markup into spans, and later colour spans are added on top
        // of them.
        if (text != null && text.isNotEmpty()) {
            setHtmlText(text)
        }
        if (isScrollable) {
            // Lets text longer than the view scroll inside its bounds.
            movementMethod = ScrollingMovementMethod()
        }

        FontLoader.applyFontToView(context.assets, this, fontStyle)
    }

    // region spans

    fun applyColorSpan(start: Int, end: Int, @ColorRes colorRes: Int) {
        // Does nothing when the text is empty. The copy keeps existing spans, including HTML ones.
        // The new colour covers start up to end and grows when text is inserted at start.
        // Out-of-range positions make setSpan throw.
        if (!TextUtils.isEmpty(getText())) {
            val span = SpannableString(getText())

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
        val text: CharSequence = getText()
            if (text.isNotEmpty()) {
                for (link in linkText) {
                    if (link.isNotEmpty())
                        // Only the first occurrence of each non-empty link is coloured. takeIf
                        // drops the -1 that indexOf returns for an absent link, so missing links
                        // are skipped.
                        text.toString().indexOf(link).takeIf { it >= 0 }?.let { startIndex ->
                            applyColorSpan(startIndex, startIndex + link.length, colorRes)
                        }
                }
            }
        }

    // endregion spans

    // region extensions

    fun setHilightText(vararg linkText: String) {
        highlightLinks(R.color.text_link_highlight, linkText)
    }

    fun setHtmlText(htmlText: String) {
        // Goes through setText, which replaces the whole text and any spans added earlier.
        text = HtmlUtils.toSpanned(htmlText)
    }

    fun setStrikeThroughEnable(enable: Boolean) {
        // Only the strike-through bit is set or cleared, and the other paint flags are kept.
        paintFlags = if (enable)
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun setUnderLineEnable(enable: Boolean) {
        // Only the underline bit is set or cleared, and the other paint flags are kept.
        paintFlags = if (enable)
            paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else
            paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    // endregion extensions

    // endregion utils
}
