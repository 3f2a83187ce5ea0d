// Stands in for coil's BitmapFactoryDecoder.Factory: hands a fetched source to coil's BitmapFactoryDecoder.
package decode

import coil.decode.BitmapFactoryDecoder
import coil.decode.DecodeResult
import coil.fetch.SourceResult
import coil.request.Options
import coil.size.Scale
import request.ImageOptions
import s.e_2

class Decoder {
    suspend fun decode(result: SourceResult, options: ImageOptions): DecodeResult {
        val coilOptions = Options(
            options.context, options.config, size = options.size,
            scale = Scale.values()[e_2.b(options.scale)], allowInexactSize = options.allowInexactSize
        )
        // Unlike coil's factory, which caps concurrent decodes at four, sets no cap.
        return BitmapFactoryDecoder(result.source, coilOptions).decode()
    }
}
