package svg

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.gartavik.android.common.helper.SvgSupport.SvgRequestManager

/**
 * Entry point for SVG-capable Glide requests, like the GlideApp class Glide's annotation processor
 * generates: the request managers Glide hands out are SvgRequestManagers (see
 * com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
object GlideSvgRequests {

    @JvmStatic
    fun with(context: Context): SvgRequestManager = Glide.with(context) as SvgRequestManager

    @JvmStatic
    fun with(activity: Activity): SvgRequestManager = Glide.with(activity) as SvgRequestManager

    @JvmStatic
    fun with(activity: FragmentActivity): SvgRequestManager = Glide.with(activity) as SvgRequestManager

    @JvmStatic
    fun with(fragment: Fragment): SvgRequestManager = Glide.with(fragment) as SvgRequestManager

    @JvmStatic
    fun with(view: View): SvgRequestManager = Glide.with(view) as SvgRequestManager
}
