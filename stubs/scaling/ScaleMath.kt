// Stands in for coil's DecodeUtils.computeSizeMultiplier: the factor that scales a source into a destination, by mode FILL (the larger factor) or FIT (the smaller).
package scaling

import s.e_2
import kotlin.math.max
import kotlin.math.min

object ScaleMath {
    const val FILL = 1
    const val FIT = 2

    @JvmStatic
    fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, mode: Int): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (e_2.b(mode)) {
            0 -> max(widthPercent, heightPercent)
            1 -> min(widthPercent, heightPercent)
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
