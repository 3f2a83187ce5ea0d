// Stands in for coil's BitmapFactoryDecoder.Factory: hands a fetched source to coil's BitmapFactoryDecoder.
package decode

import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.fetch.SourceResult
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import j2.a_2
import request.ImageOptions
import s.e_2
import sizing.ImageSize
import y4.b_2

class Decoder {
    suspend fun decode(result: SourceResult, options: ImageOptions): DecodeResult {
        val size = if (options.size == ImageSize.ORIGINAL) Size.ORIGINAL else Size(dimension(options.size.width), dimension(options.size.height))
        val coilOptions = Options(
            options.context, options.config, size = size,
            scale = Scale.values()[e_2.b(options.scale)], allowInexactSize = options.allowInexactSize
        )
        return BitmapFactoryDecoder(result.source, coilOptions).decode()
    }

    private fun dimension(value: b_2) = if (value is a_2) Dimension.Pixels(value.d) else Dimension.Undefined
}
