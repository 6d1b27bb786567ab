/*
 * Looks up the current page's fragment by the tag format FragmentPagerAdapter uses, returning null
 * when no adapter is set.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

fun ViewPager.findPagerFragment(fm: FragmentManager): Fragment? =
    adapter?.let { fm.findFragmentByTag("android:switcher:$id:$currentItem") }
