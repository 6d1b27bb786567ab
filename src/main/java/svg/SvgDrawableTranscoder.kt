/*
 * Takes the Svg that the decoder produced and returns it as a drawable resource that Glide can
 * display.
 */
package svg

import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/**
 * Renders a decoded SVG into a PictureDrawable.
 */
class SvgDrawableTranscoder : ResourceTranscoder<Svg, PictureDrawable> {

    override fun transcode(toTranscode: Resource<Svg>, options: Options): Resource<PictureDrawable> {
        // Rendering uses only the SVG itself, and nothing here scales it to the size of the view
        // or of the request.
        val picture = toTranscode.get().renderToPicture()
        return SimpleResource(PictureDrawable(picture))
    }
}
