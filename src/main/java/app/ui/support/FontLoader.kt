/*
 * Maps numeric font indices and `FontStyle` values to typefaces loaded from bundled asset files,
 * and applies them to a `TextView` or a `TextPaint`. Both apply methods translate the index into a
 * `FontStyle` through the same table, then hand it to `resolveTypeface`, which picks the asset
 * path and loads the file. Nothing is cached, so every apply call reads the font file again. A new
 * index must be added to both tables and to `resolveTypeface` before it takes effect.
 */
package app.ui.support

import android.content.res.AssetManager
import android.graphics.Typeface
import android.text.TextPaint
import android.util.Log
import android.widget.TextView
import app.analytics.AnalyticsTracker
import com.gartavik.android.FontStyle

class FontLoader {

    companion object {
        /**
         * Returns null for a null style or one without a branch, but returns `Typeface.DEFAULT`
         * when loading fails, so callers see two different fallbacks.
         */
        fun resolveTypeface(assetManager: AssetManager?, fontStyle: FontStyle?): Typeface? {
            return try {
                when (fontStyle) {
                    // Paths are relative to the assets folder. A missing file makes
                    // `createFromAsset` throw, which the catch below turns into the default
                    // typeface.
                    FontStyle.ROBOTO_REGULAR -> Typeface.createFromAsset(assetManager, "fonts/Roboto-Regular.ttf")
                    FontStyle.ROBOTO_BOLD -> Typeface.createFromAsset(assetManager, "fonts/Roboto-Bold.ttf")
                    FontStyle.ROBOTO_LIGHT -> Typeface.createFromAsset(assetManager, "fonts/Roboto-Light.ttf")
                    FontStyle.ROBOTO_ITALIC -> Typeface.createFromAsset(assetManager, "fonts/Roboto-Italic.ttf")
                    FontStyle.VOLTE_REGULAR -> Typeface.createFromAsset(assetManager, "fonts/Volte.otf")
                    FontStyle.VOLTE_BOLD -> Typeface.createFromAsset(assetManager, "fonts/Volte-Bold.otf")
                    FontStyle.VOLTE_LIGHT -> Typeface.createFromAsset(assetManager, "fonts/Volte-Light.otf")
                    FontStyle.VOLTE_MEDIUM -> Typeface.createFromAsset(assetManager, "fonts/Volte-Medium.otf")
                    FontStyle.VOLTE_SEMIBOLD -> Typeface.createFromAsset(assetManager, "fonts/Volte-Semibold.otf")
                    FontStyle.SF_UI_TEXT_BOLD -> Typeface.createFromAsset(assetManager, "fonts/SFUIText-Bold.otf")
                    FontStyle.SF_UI_TEXT_MEDIUM -> Typeface.createFromAsset(assetManager, "fonts/SFUIText-Medium.otf")
                    FontStyle.SF_UI_TEXT_REGULAR -> Typeface.createFromAsset(assetManager, "fonts/SFUIText-Regular.otf")
                    FontStyle.SF_UI_TEXT_SEMIBOLD -> Typeface.createFromAsset(assetManager, "fonts/SFUIText-Semibold.otf")
                    FontStyle.NOTO_SANS_REGULAR -> Typeface.createFromAsset(assetManager, "fonts/NotoSans-Regular.ttf")
                    FontStyle.NOTO_SANS_BOLD -> Typeface.createFromAsset(assetManager, "fonts/NotoSans-Bold.ttf")
                    else -> null
                }
            } catch (ex: Exception) {
                AnalyticsTracker.logException(ex)
                // The exception is reported before falling back, so a broken asset shows up in
                // analytics rather than as a crash.
                Typeface.DEFAULT
            }
        }

        // Font index values come from the view's font attribute; 5 has no mapping
        fun applyFontToView(assetManager: AssetManager?, view: TextView?, fontStyleIndex: Int) {
            // With a null `AssetManager` or view nothing happens, and the view keeps its current
            // typeface.
            if (assetManager != null && view != null) {
                // Any index outside the table, including 0 and negative values, only logs a debug
                // message tagged with the view's class name and leaves the typeface unchanged.
                when (fontStyleIndex) {
                    // For example, index 7 becomes `VOLTE_BOLD` and loads `fonts/Volte-Bold.otf`.
                    // Indices 1 to 4 are Roboto, 6 to 10 Volte, 11 to 14 SF UI Text, and 15 to 16
                    // Noto Sans.
                    1 -> view.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_REGULAR)
                    2 -> view.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_BOLD)
                    3 -> view.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_LIGHT)
                    4 -> view.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_ITALIC)
                    6 -> view.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_REGULAR)
                    7 -> view.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_BOLD)
                    8 -> view.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_LIGHT)
                    9 -> view.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_MEDIUM)
                    10 -> view.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_SEMIBOLD)
                    11 -> view.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_BOLD)
                    12 -> view.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_MEDIUM)
                    13 -> view.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_REGULAR)
                    14 -> view.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_SEMIBOLD)
                    15 -> view.typeface = resolveTypeface(assetManager, FontStyle.NOTO_SANS_REGULAR)
                    16 -> view.typeface = resolveTypeface(assetManager, FontStyle.NOTO_SANS_BOLD)
                    else -> Log.d(view.javaClass.simpleName, "cannot find font index: " + Integer.toString(fontStyleIndex))
                }
            }
        }

        /**
         * Uses the same index table and null guard as `applyFontToView`, for text drawn directly
         * with a paint. An unknown index logs under the paint's class name and leaves its typeface
         * as it is.
         */
        fun applyFontToPaint(assetManager: AssetManager?, paint: TextPaint?, fontStyleIndex: Int) {
            if (assetManager != null && paint != null) {
                when (fontStyleIndex) {
                    1 -> paint.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_REGULAR)
                    2 -> paint.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_BOLD)
                    3 -> paint.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_LIGHT)
                    4 -> paint.typeface = resolveTypeface(assetManager, FontStyle.ROBOTO_ITALIC)
                    6 -> paint.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_REGULAR)
                    7 -> paint.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_BOLD)
                    8 -> paint.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_LIGHT)
                    9 -> paint.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_MEDIUM)
                    10 -> paint.typeface = resolveTypeface(assetManager, FontStyle.VOLTE_SEMIBOLD)
                    11 -> paint.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_BOLD)
                    12 -> paint.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_MEDIUM)
                    13 -> paint.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_REGULAR)
                    14 -> paint.typeface = resolveTypeface(assetManager, FontStyle.SF_UI_TEXT_SEMIBOLD)
                    15 -> paint.typeface = resolveTypeface(assetManager, FontStyle.NOTO_SANS_REGULAR)
                    16 -> paint.typeface = resolveTypeface(assetManager, FontStyle.NOTO_SANS_BOLD)
                    else -> Log.d(paint.javaClass.simpleName, "cannot find font index: " + Integer.toString(fontStyleIndex))
                }
            }
        }
    }
}
