/*
 * Text view that draws a diagonal line over its content, from the bottom-left corner to the
 * top-right corner. initPaint runs from both constructors and sets up a black paint with a 2dp
 * stroke, which onDraw uses on every draw.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.support.UiUtils

class RockyObliqueStrikeTextView : AppCompatTextView {
    private var color: Int = 0

    private lateinit var paint: Paint

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initPaint(context)
    }

    private fun initPaint(context: Context) {
        val res = context.resources
        color = res.getColor(android.R.color.black)

        paint = Paint().apply {
            color = this@RockyObliqueStrikeTextView.color
            strokeWidth = UiUtils.dpToPx(2f, context).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The text is drawn first, so the line lies on top of it.
        super.onDraw(canvas)

        val height = height.toFloat()
        val width = width.toFloat()
        // The line runs from (0, height) to (width, 0), so it always spans the full current view
        // bounds.
        canvas.drawLine(0f, height, width, 0f, paint)
    }
}
