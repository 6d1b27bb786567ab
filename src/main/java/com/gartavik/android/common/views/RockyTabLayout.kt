/*
 * Tab layout that styles tab titles with a typeface from XML and appends count badges.
 * readAttributes resolves the typeface once, and setBadgeCount stores a count per tab index.
 * setupWithViewPager then rebuilds every tab from the adapter's titles, applying the typeface and
 * any positive badge. Badges are only drawn during that rebuild, so counts must be set before the
 * pager is attached.
 */
package com.gartavik.android.common.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.gartavik.android.FontStyle
import app.ui.span.BadgeSpan
import app.ui.support.FontLoader
import io.finnmobile.R

class RockyTabLayout : TabLayout {

    private var typeface: Typeface? = null
    private val badgeCounts = SparseIntArray()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(context, attrs)
    }

    private fun readAttributes(context: Context, set: AttributeSet?) {
        val a = context.obtainStyledAttributes(set, R.styleable.RockyTabLayout)
        val fontStyle = a.getInt(0, 6)
        a.recycle()

        // An index outside the FontStyle values leaves typeface null. setupWithViewPager then
        // keeps the tabs the base class created.
        if (fontStyle >= 0 && fontStyle < FontStyle.values().size) {
            typeface = FontLoader.resolveTypeface(context.assets, FontStyle.values()[fontStyle])
        }
    }

    fun setBadgeCount(tabIndex: Int, count: Int) {
        badgeCounts.put(tabIndex, count)
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)

        if (typeface != null) {

            // The tabs made by super are dropped and recreated one per page, so each title view
            // can be reached by its position in the tab strip.
            removeAllTabs()
            val tabStrip = getChildAt(0) as ViewGroup

            // With no pager or no adapter there are no titles to style, so the tabs stay empty.
            val adapter = viewPager?.adapter ?: return
            for (i in 0 until adapter.count) {
                val tab = newTab()
                addTab(tab.setText(adapter.getPageTitle(i)))
                // Relies on child 0 of the layout being the tab strip and child 1 of each tab view
                // being its title text view. Any other structure makes these casts throw.
                val tabTitle = (tabStrip.getChildAt(i) as ViewGroup).getChildAt(1) as AppCompatTextView
                tabTitle.typeface = typeface
                // SparseIntArray returns 0 for unset indexes, so tabs without a count get no
                // badge. For a count of 3, the title gains " " and then "  3  ", with a BadgeSpan
                // covering all five characters.
                if (badgeCounts.get(i) > 0) {
                    tabTitle.append(" ")
                    val spanned = SpannableStringBuilder()
                    spanned.append("  " + badgeCounts.get(i) + "  ")
                    spanned.setSpan(BadgeSpan(context, 100), 0, spanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    tabTitle.append(spanned)

                }
            }


        }

    }
}
