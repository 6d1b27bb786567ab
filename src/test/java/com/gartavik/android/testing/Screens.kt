package com.gartavik.android.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The texts of the views a screen shows, in layout order. */
fun shownTexts(activity: Activity): List<String> = ArrayList<String>().also { collect(activity.window.decorView, it) }

private fun collect(view: View, out: MutableList<String>) {
    if (!view.isShown) return
    if (view is TextView) out.add(view.text.toString())
    if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
}

/** The row at [position] of a list, laid out as on a phone's screen. */
fun RecyclerView.row(position: Int): View {
    measure(0, 0); layout(0, 0, 1000, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** Taps the view [id] of the row at [position], as the user does. */
fun RecyclerView.clickRow(position: Int, id: Int) = row(position).findViewById<View>(id).performClick()
