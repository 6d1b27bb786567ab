/*
 * Text view for amounts that draws the part before the decimal point at one pixel size and the
 * part from the point onward at another. Both sizes are read from layout attributes.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import io.finnmobile.R

class RockyAmountTextView : RockyTextView {

    private var integerSize: Int = 0
    private var decimalSize: Int = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes2(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes2(context, attrs)
    }

    protected fun readAttributes2(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RockyAmountTextView)
        // Indices within the RockyAmountTextView styleable
        integerSize = array.getDimensionPixelSize(1, 12)
        decimalSize = array.getDimensionPixelSize(0, 12)
        array.recycle()
        // Restyles whatever text the view holds at this point, using the sizes just read.
        setSpannableText(text)
        readAttributes(context, attrs)
    }

    fun setSpannableText(text: CharSequence) {
        if (!TextUtils.isEmpty(text)) {
            var dotIndex = text.toString().indexOf('.')
            // Example: "12.50" gives dotIndex 2, so "12" gets integerSize and ".50" gets
            // decimalSize. For "12." or "12", dotIndex becomes the length, so the whole text gets
            // integerSize.
            if (dotIndex == -1 || dotIndex == text.length - 1) dotIndex = text.length
            val spannable = SpannableString(text)
            spannable.setSpan(AbsoluteSizeSpan(integerSize), 0, dotIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (dotIndex != text.length) spannable.setSpan(AbsoluteSizeSpan(decimalSize), dotIndex, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(spannable)
        }
    }

}
