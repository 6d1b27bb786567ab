// Stand-in for the country-picker library's com.heetch.countrypicker.Utils: finds a flag image among the app's own mipmaps.
package com.heetch.countrypicker;

import android.content.Context;
import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    /**
     * The id of the app's mipmap named {@code name} in lower case (e.g. "th_flag"), or 0 when the
     * app has none. The library's own flag images are not here, so without app mipmaps of those
     * names this is 0, and ImageView.setImageResource(0) shows no image.
     */
    public static int getMipmapResId(Context context, String name) {
        return context.getResources().getIdentifier(name.toLowerCase(Locale.ENGLISH), "mipmap", context.getPackageName());
    }
}
