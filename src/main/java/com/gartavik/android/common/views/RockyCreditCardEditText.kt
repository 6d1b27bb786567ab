/*
 * Card-number input field that reads font and paint options from the RockyEditText styleable,
 * limits input to 19 characters and inserts a space after every fourth digit while the user types.
 * readAttributes, called from both constructors, sets the paint flags, the font, the length
 * filter, the input type and then the grouping TextWatcher, in that order. applyColorSpan and
 * highlightLinks recolour ranges by replacing the whole text with a spanned copy. setError sends
 * errors to a parent TextInputLayout when there is one.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import app.ui.support.FontLoader
import io.finnmobile.R

class RockyCreditCardEditText : AppCompatEditText {
    /**
     * 19 fits 16 digits in four groups of four, with three separators between them.
     */
    private val maxLength: Int = 19
    /**
     * The watcher inserts this between groups. Its delete branch tests for a literal space, so the
     * two must stay the same character.
     */
    private val separator: String = " "
    /**
     * Built from the text once, on first access. Later edits do not change it, and applyColorSpan
     * works on a copy of the current text instead.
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
        // Attributes are read by index from the RockyEditText styleable. The array is recycled
        // before any of the values are used.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RockyEditText)
        val fontStyle = a.getInt(0, 6)
        val underline = a.getBoolean(3, false)
        val strikeThrough = a.getBoolean(2, false)
        val formatType = a.getInt(4, 1)
        val errorText = a.getString(1)
        a.recycle()

        if (underline)
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (strikeThrough)
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        FontLoader.applyFontToView(context.assets, this, fontStyle)

        // Assigning filters replaces any filters set from XML with this single length filter.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        inputType = InputType.TYPE_CLASS_PHONE
        this.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val working = s.toString()

                // The rest only runs when the length is a multiple of 5, which is where a
                // separator belongs. Typing the fifth character of "12345" gives length 5 with
                // last char '5', so a space goes in before it, giving "1234 5".
                if (working.isEmpty() || s.length % 5 != 0) {
                    return
                }

                val lastChar = s[s.length - 1]
                if (Character.isDigit(lastChar)) {
                    // Inserting edits s, which calls this watcher again. The new length, 6, is not
                    // a multiple of 5, so the nested call returns at once.
                    s.insert(s.length - 1, separator)
                }
                else if (lastChar == ' ') {
                    // Backspacing "1234 5" to "1234 " leaves a trailing separator at length 5.
                    // Removing it gives "1234", so the user never has to delete the space on its
                    // own.
                    s.delete(s.length - 1, s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

    }

    // region spans

    fun applyColorSpan(start: Int, end: Int, @ColorRes colorRes: Int) {
        // Does nothing on empty text. start and end must lie within the current text, or setSpan
        // throws. The copy keeps the spans already on the text, so repeated calls add colours
        // instead of clearing earlier ones.
        if (!TextUtils.isEmpty(text)) {
            val span = SpannableString(text ?: "")

            // Color link
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, colorRes)),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // setText replaces the whole content, so the grouping watcher runs again on the same
            // characters.
            setText(span)
        }
    }

    fun highlightLinks(@ColorRes colorRes: Int, linkText: Array<out String>) {
        text?.let { text ->
            if (text.isNotEmpty()) {
                // Only the first occurrence of each non-empty link is coloured. With text "12 12"
                // and link "12", only positions 0 to 2 change. Each match triggers a separate
                // setText.
                for (link in linkText) {
                    if (link.isNotEmpty())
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
        if (parent is TextInputLayout) {
            // When the direct parent is a TextInputLayout, the layout shows the error instead of
            // the view's own error popup.
            parent.error = newError
        } else {
            super.setError(newError)
        }
    }

    // endregion

    // region extensions

    fun setHilightText(vararg linkText: String) {
        // Colours every listed string with the shared link highlight colour.
        highlightLinks(R.color.text_link_highlight, linkText)
    }

    fun setStrikeThroughEnable(enable: Boolean) {
        paintFlags = if (enable)
            // Sets or clears only the strike-through bit and leaves the other paint flags as they
            // are.
            paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        else
            paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
    }

    fun setUnderLineEnable(enable: Boolean) {
        // The inverted mask clears only the underline bit.
        paintFlags = if (enable)
            paintFlags or Paint.UNDERLINE_TEXT_FLAG
        else
            paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
    }

    // endregion extensions

    // endregion utils
}
