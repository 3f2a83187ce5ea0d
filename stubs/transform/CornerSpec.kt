// Stands in for coil's RoundedCornersTransformation: the four corner radii in pixels and the cache key they give.
package transform

class CornerSpec(
    val radiusTopLeft: Float,
    val radiusTopRight: Float,
    val radiusBottomLeft: Float,
    val radiusBottomRight: Float
) {
    constructor(radius: Float) : this(radius, radius, radius, radius)

    val cacheKey: String
        get() = "${javaClass.name}-$radiusTopLeft,$radiusTopRight,$radiusBottomLeft,$radiusBottomRight"
}
