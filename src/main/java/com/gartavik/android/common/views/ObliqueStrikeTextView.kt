/*
 * Draws a text view's text and then a black diagonal stroke across the whole view, from
 * bottom-left to top-right. Both constructors build the stroke paint before any drawing can
 * happen, and onDraw relies on that paint already being set.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import app.ui.support.UiUtils

class ObliqueStrikeTextView: AppCompatTextView {
    /**
     * Nullable only until initPaint runs, which each constructor does.
     */
    private var strikePaint: Paint? = null
    private var textColor = 0

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initPaint(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
        initPaint(context)
    }

    private fun initPaint(context: Context) {
        val resources = context.resources

        textColor = resources.getColor(android.R.color.black)

        strikePaint = Paint().apply {
            color = textColor
            strokeWidth = UiUtils.dpToPx(2f, context).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The text is drawn first so the stroke lands on top of it. The line uses the current
        // bounds on each draw, so it follows any resize.
        super.onDraw(canvas)
        val height = height.toFloat()
        val width = width.toFloat()
        // Diagonal line from the bottom-left to the top-right corner
        canvas.drawLine(0f, height, width, 0f, strikePaint!!)
    }
}
