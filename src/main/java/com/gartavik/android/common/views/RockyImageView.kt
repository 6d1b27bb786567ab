/*
 * Image view that keeps the drawable's aspect ratio when adjust-bounds is on and the parent fixes
 * exactly one dimension, by sizing the other dimension to match. setAdjustViewBounds records the
 * flag in adjustBounds, and onMeasure reads it. ImageView does the measuring when there is no
 * drawable, the flag is off, or both or neither dimension is exact.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.ui.support.UiUtils

class RockyImageView : AppCompatImageView {

    /**
     * Copy of the last value passed to setAdjustViewBounds.
     */
    private var adjustBounds: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val d = drawable
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        if (adjustBounds) {
            val imageWidth = d.intrinsicWidth
            val imageHeight = d.intrinsicHeight

            val height = View.MeasureSpec.getSize(heightMeasureSpec)
            val width = View.MeasureSpec.getSize(widthMeasureSpec)

            val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
            val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)

            // Height exact & width is wrap or at most
            if (heightMode == View.MeasureSpec.EXACTLY && widthMode != View.MeasureSpec.EXACTLY) {
                // Width follows the drawable's ratio, using integer division. A 200x100 drawable
                // in an exact height of 50 gives 200 * 50 / 100 = 100.
                val scaledViewWidth = imageWidth * height / imageHeight

                // In right-to-left layouts the scaled width is used as is. Otherwise resolveSize
                // limits it by the width spec.
                if (UiUtils.isRtl(this))
                    setMeasuredDimension(scaledViewWidth, height)
                else
                    setMeasuredDimension(View.resolveSize(scaledViewWidth, widthMeasureSpec), Math.min(height, height))

            } else if (widthMode == View.MeasureSpec.EXACTLY && heightMode != View.MeasureSpec.EXACTLY) {
                // Height follows the ratio the same way. A 200x100 drawable in an exact width of
                // 300 gives 100 * 300 / 200 = 150.
                val scaledViewHeight = imageHeight * width / imageWidth

                // In right-to-left layouts the scaled height is used unclamped. Otherwise
                // resolveSize limits it by the height spec.
                if (UiUtils.isRtl(this))
                    setMeasuredDimension(width, scaledViewHeight)
                else
                    setMeasuredDimension(Math.min(width, width), View.resolveSize(scaledViewHeight, heightMeasureSpec))

            } else {
                // Either wrapped twice or exact both so we skip working
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun setAdjustViewBounds(adjustBounds: Boolean) {
        this.adjustBounds = adjustBounds
        // super is still called, so ImageView's own handling of the flag stays in effect.
        super.setAdjustViewBounds(adjustBounds)
    }

}
