// Stands in for coil's ImageRequest.Builder under its obfuscated name (c = data, b = target, a = build).
package i2;

import android.content.Context;
import android.widget.ImageView;

import request.ImageRequest;
import request.ImageRequestBuilder;

public final class f extends ImageRequestBuilder {
    public Object c;

    public f(Context context) {
        super(context);
    }

    public f b(ImageView imageView) {
        target(imageView);
        return this;
    }

    public ImageRequest a() {
        data = c;
        return build();
    }
}
