/*
 * Stateless view and graphics helpers kept in a companion object: density conversion, bitmap
 * scaling and snapshots, card-brand icons, soft keyboard control, scroll checks, a gradient
 * progress bar and a slide-out animation. No state is kept between calls. createTiledDrawable
 * chains dpToPx into scaleBitmap, getCardIconDrawable builds on getCardIconRes, and
 * setGradientProgress installs the layered drawable from createProgressDrawable before setting
 * progress.
 */
package app.ui.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.AbsListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import com.gartavik.android.FontStyle

import io.finnmobile.R

class UiUtils {
    @Instrumented
    companion object {
        /**
         * Truncates toward zero after applying display density: at density 1.5, 10dp gives 15 and
         * 3dp gives 4.5, returned as 4.
         */
        fun dpToPx(dp: Float, context: Context): Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt();
        }

        /**
         * Width and height are in dp. The decoded resource is stretched to exactly that pixel
         * size, and only the horizontal tile mode is set, to mirror.
         */
        fun createTiledDrawable(context: Context, resId: Int, width: Int, height: Int): BitmapDrawable {
            val w = dpToPx(width.toFloat(), context)
            val h = dpToPx(height.toFloat(), context)
            val original = BitmapFactoryInstrumentation.decodeResource(context.resources, resId)
            val scaled = scaleBitmap(original, w, h)
            return BitmapDrawable(context.resources, scaled).apply {
                setTileModeX(Shader.TileMode.MIRROR)
            }
        }

        /**
         * Exact, case-sensitive match on lowercase names; null or any other string yields -1.
         */
        fun getCardIconRes(brand: String?): Int {
            return when (brand) {
                "visa" -> R.drawable.ic_card_visa
                "diners" -> R.drawable.ic_card_diners
                "amex" -> R.drawable.ic_card_amex
                "mastercard" -> R.drawable.ic_card_mastercard
                "discover" -> R.drawable.ic_card_discover
                "maestro" -> R.drawable.ic_card_maestro
                "jcb" -> R.drawable.ic_card_jcb
                "laser" -> R.drawable.ic_card_laser
                else -> -1
            }
        }

        /**
         * The context is only dereferenced for a known brand, so a null context returns null for
         * unknown brands but throws NullPointerException for known ones.
         */
        fun getCardIconDrawable(context: Context?, card: String?): Drawable? {
            val res = getCardIconRes(card)
            return if (res > 0) ContextCompat.getDrawable(context!!, res) else null
        }

        /**
         * Returns true at the first ancestor ViewGroup that delays child pressed state; the walk
         * stops at the first parent that is not a ViewGroup, and a null view gives false.
         */
        fun shouldDelayChildPress(view: View?): Boolean {
            var parent = view?.parent
            while (parent is ViewGroup) {
                if (parent.shouldDelayChildPressedState()) return true
                parent = parent.parent
            }
            return false
        }

        /**
         * Aspect ratio is not kept: a 100x50 source scaled to 200x200 uses factors 2.0 and 4.0.
         * Width and height must be positive for createBitmap.
         */
        fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
            val scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaled)

            val matrix = Matrix().apply {
                setScale(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
            }
            canvas.drawBitmap(bitmap, matrix, Paint())
            return scaled
        }

        /**
         * Only direct TextView children, such as the title, get the typeface; deeper views are
         * untouched and a null toolbar does nothing.
         */
        fun applyToolbarFont(context: Context, toolbar: Toolbar?, style: FontStyle?) {
            toolbar?.let {
                for (i in 0 until toolbar.childCount) {
                    val child = toolbar.getChildAt(i)
                    if (child is TextView) {
                        child.typeface = FontLoader.resolveTypeface(context.assets, style)
                    }
                }
            }
        }

        fun isRtl(view: View): Boolean = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL

        /**
         * The focused view's window token is needed to hide the keyboard, so nothing happens
         * without an activity or a focused view.
         */
        fun hideKeyboard(activity: Activity?) {
            val focused = activity?.currentFocus ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(focused.windowToken, 0)
        }

        fun toggleKeyboard(context: Context) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        /**
         * Re-lays the view at the origin with its current size and draws it over white, so
         * transparent areas come out white; the view needs a nonzero measured size.
         */
        fun viewToBitmap(view: View): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.layout(0, 0, view.width, view.height)
            canvas.drawColor(Color.WHITE)
            view.draw(canvas)
            return bitmap
        }

        fun setKeyboardAlwaysHidden(activity: Activity?) {
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        /**
         * Direction -1 means upward. Below API 14, a list can scroll up when its first visible
         * item is not item 0 or its first child sits above the top padding.
         */
        fun canScrollUp(view: View): Boolean {
            return when {
                Build.VERSION.SDK_INT < 14 -> when (view) {
                    is AbsListView -> view.childCount > 0 && (view.firstVisiblePosition > 0 || view.getChildAt(0).top < view.paddingTop)
                    else -> view.scrollY > 0
                }
                else -> ViewCompat.canScrollVertically(view, -1)
            }
        }


        /**
         * The old bounds are copied onto the new drawable so it draws correctly before the next
         * layout. Percentage is multiplied by 100, so 42 becomes 4200. Resetting to 0 makes
         * animations start from empty; API 24 and up use the built-in animated setter, older
         * versions a 700 ms decelerating animator.
         */
        fun setGradientProgress(context: Context, progressBar: ProgressBar, percentage: Int, gradientColors: IntArray, animate: Boolean) {
            val bounds = progressBar.progressDrawable.bounds
            progressBar.progressDrawable = createProgressDrawable(context, gradientColors)
            progressBar.progressDrawable.bounds = bounds
            // Progress runs on a 0..10000 scale
            progressBar.max = 10000
            progressBar.progress = 0

            when {
                Build.VERSION.SDK_INT >= 24 -> progressBar.setProgress(percentage * 100, animate)
                animate -> {
                    ObjectAnimator.ofInt(progressBar, "progress", progressBar.progress, percentage * 100).apply {
                        duration = 700L
                        interpolator = DecelerateInterpolator()
                    }.start()
                }
                else -> progressBar.progress = percentage * 100
            }
        }

        /**
         * Layers a light grey rounded track under a rounded gradient wrapped in a ClipDrawable.
         * The ProgressBar sets the level from progress, and the clip reveals that fraction of the
         * gradient from the start edge. Below API 16 a solid color replaces the gradient.
         */
        private fun createProgressDrawable(context: Context, colors: IntArray): Drawable {

            val drawable1 = GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(R.dimen.view_corner_radius)
                setColor(Color.parseColor("#f1f1f1"))
            }

            val drawable2 = GradientDrawable().apply {
                cornerRadius = context.resources.getDimension(R.dimen.view_corner_radius)
                if (Build.VERSION.SDK_INT >= 16) {
                    this.colors = colors
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT
                } else setColor(ContextCompat.getColor(context, R.color.progress_start))
            }
            return LayerDrawable(arrayOf(drawable1, ClipDrawable(drawable2, Gravity.START, ClipDrawable.HORIZONTAL)))
        }


        /**
         * Moves the view down by its own height, then sets it GONE so it leaves the layout; the
         * view animator starts by itself.
         */
        fun slideOutAndHide(view: View, duration: Long) {
            view.animate().translationY(view.height.toFloat())
                    .setDuration(duration)
                    .setInterpolator(LinearInterpolator())
                    .setListener(object : AnimatorListenerAdapter() {

                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            view.visibility = View.GONE
                        }
                    })
        }
    }
}
