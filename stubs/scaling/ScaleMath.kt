// Stands in for coil's DecodeUtils.computeSizeMultiplier under the scale modes FILL and FIT; hands on to coil.
package scaling

import coil.decode.DecodeUtils
import coil.size.Scale
import s.e_2

object ScaleMath {
    const val FILL = 1
    const val FIT = 2

    @JvmStatic
    fun computeScaleFactor(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, mode: Int): Double =
        DecodeUtils.computeSizeMultiplier(srcWidth, srcHeight, dstWidth, dstHeight, Scale.values()[e_2.b(mode)])
}
