/*
 * Converts HTML strings to styled text, with list tags handled by `ListItemTagHandler`, and checks
 * whether a string is an http or https URL.
 */
package app.ui.support

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.webkit.URLUtil

class HtmlUtils {

    companion object {

        fun toSpanned(htmlText: String): Spanned {
            // From API 24 on, the legacy mode keeps the older conversion behaviour that the pre-24
            // overload uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY, null, ListItemTagHandler())
            } else {
                return Html.fromHtml(htmlText, null, ListItemTagHandler())
            }
        }

        fun isHttpLink(url: String): Boolean {
            // An empty string is rejected up front, and other schemes such as ftp return false.
            return url.isNotEmpty() && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))
        }
    }
}
