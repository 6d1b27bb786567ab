// Stand-in for AndroidX core-ktx's androidx.core.view View extensions (not in AndroidX 1.0): only isVisible, the one the app uses.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

/** True when the view is VISIBLE; setting false makes it GONE, true makes it VISIBLE. */
inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
