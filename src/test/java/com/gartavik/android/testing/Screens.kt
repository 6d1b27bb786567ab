package com.gartavik.android.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** The texts of the views a screen shows, in layout order. */
fun shownTexts(activity: Activity): List<String> = ArrayList<String>().also { collect(activity.window.decorView, it) }

private fun collect(view: View, out: MutableList<String>) {
    if (!view.isShown) return
    if (view is TextView) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
}
