package app.ui.span

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import io.finnmobile.R

/**
 * Draws the spanned text (a count) in white on a rounded badge of the app's accent colour; the
 * corner radius is the given percentage of half the badge's height (100 gives round ends).
 */
class BadgeSpan(context: Context, private val roundnessPercent: Int) : ReplacementSpan() {

    private val badgeColor = ContextCompat.getColor(context, R.color.colorAccent)

    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val rect = RectF(x, top.toFloat(), x + paint.measureText(text, start, end), bottom.toFloat())
        val radius = rect.height() / 2f * roundnessPercent / 100f
        val textColor = paint.color
        paint.color = badgeColor
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = Color.WHITE
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        paint.color = textColor
    }
}
