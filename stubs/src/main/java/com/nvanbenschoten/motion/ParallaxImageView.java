// Stand-in for the motion library's com.nvanbenschoten.motion.ParallaxImageView: a plain ImageView that does not move with the device.
package com.nvanbenschoten.motion;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image is shown still: no sensor is listened to, so (un)registering changes nothing. */
public class ParallaxImageView extends ImageView {
    public ParallaxImageView(Context context) {
        super(context);
    }

    public ParallaxImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerSensorManager() {
    }

    public void unregisterSensorManager() {
    }
}
