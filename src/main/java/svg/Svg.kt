package svg

/**
 * A parsed SVG document (AndroidSVG), the resource Glide decodes SVG streams into.
 */
typealias Svg = com.caverock.androidsvg.SVG
