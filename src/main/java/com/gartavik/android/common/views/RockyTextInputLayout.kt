/*
 * Text input layout that applies a font style and an error colour from XML to the floating hint
 * and the error text. Both are private to TextInputLayout, so errorView and getTextPaint reach
 * them by reflection on its fields each time they are used. readAttributes, setErrorMaxLine and
 * setTypeface each skip their work when the lookup returns null.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Field
import app.analytics.AnalyticsTracker
import app.ui.support.FontLoader
import io.finnmobile.R

class RockyTextInputLayout : TextInputLayout {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    // region utils

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Uses R.attr.font as the default style attribute and R.style.AppTheme as the default
        // style, so theme values apply when XML leaves them out. The error colour falls back to
        // red.
        val a = context.obtainStyledAttributes(attrs, R.styleable.RockyTextInputLayout, R.attr.font, R.style.AppTheme)
        val fontStyle: Int = a.getInt(0, 6)
        val errorColor: Int = a.getColor(1, Color.RED)
        a.recycle()

        // Font
        val paint =  getTextPaint()
        if (paint != null)
            FontLoader.applyFontToPaint(context.assets, paint, fontStyle)

        val error = errorView
        if (error != null) {
            FontLoader.applyFontToView(context.assets, error, fontStyle)
            error.setTextColor(errorColor)
        }
    }

    private val errorView: TextView?
        get() =  try {
                // Looks the field up on the direct superclass. Any failure, including a missing
                // field or a null value, is logged to AnalyticsTracker and gives null.
                val textInputError = RockyTextInputLayout::class.java.superclass.getDeclaredField("mErrorView")
                textInputError.isAccessible = true
                textInputError.get(this) as TextView
            } catch (e: Exception) {
                AnalyticsTracker.logException(e)
                null
            }



    private fun getTextPaint() : TextPaint? {

        try {
            // Takes two steps: the collapsing text helper on TextInputLayout, then that helper's
            // text paint. A missing field, an access error or a null pointer returns null without
            // logging. Other exceptions, such as a failed cast, propagate.
            val helperField: Field = RockyTextInputLayout::class.java.superclass.getDeclaredField("mCollapsingTextHelper")
            helperField.isAccessible = true
            val helper: Any = helperField.get(this) as Any

            val paintField: Field = helper.javaClass.getDeclaredField("mTextPaint")
            paintField.isAccessible = true
            return paintField.get(helper) as TextPaint

        } catch (e: NoSuchFieldException) {
            return null
        } catch (e: IllegalAccessException) {
            return null
        } catch (e: NullPointerException) {
            return null
        }
    }

    // region extensions

    fun getText(): Editable? = if (editText != null) editText!!.text else null

    fun setErrorMaxLine(count: Int) {
        // Does nothing when the error view cannot be found.
        errorView?.maxLines = count
    }

    override fun setTypeface(typeface: Typeface?) {
        // super.setTypeface is not called. Only the hint paint and the error view found by
        // reflection receive the typeface.
        val paint = getTextPaint()
        paint?.typeface = typeface

        errorView?.typeface = typeface
    }

    // endregion extensions

    // endregion utils
}
