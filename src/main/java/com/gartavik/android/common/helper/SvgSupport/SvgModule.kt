/*
 * Adds SVG support to Glide for the app. SvgDecoder turns an InputStream into an Svg, and
 * SvgDrawableTranscoder turns that Svg into a PictureDrawable, so requests for a PictureDrawable
 * can load SVG sources.
 */
package com.gartavik.android.common.helper.SvgSupport

import android.content.Context
import android.graphics.drawable.PictureDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule
import svg.Svg
import svg.SvgDecoder
import svg.SvgDrawableTranscoder
import java.io.InputStream

@GlideModule
class SvgModule : AppGlideModule() {
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry,
    ) {
        // register sets how an Svg is turned into a PictureDrawable, and append adds stream
        // decoding after Glide's existing decoders.
        registry
            .register(Svg::class.java, PictureDrawable::class.java, SvgDrawableTranscoder())
            .append(
                InputStream::class.java, Svg::class.java,
                SvgDecoder()
            )
    }

    /**
     * Stops Glide from scanning the manifest for module entries, so only this annotated module is
     * used.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
