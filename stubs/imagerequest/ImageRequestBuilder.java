// Stands in for coil's ImageRequest.Builder.
package imagerequest;

import android.content.Context;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

public final class ImageRequestBuilder {
    public final Context context;
    public Object data;
    public List transformations = Collections.emptyList();
    private ImageView target;

    public ImageRequestBuilder(Context context) {
        this.context = context;
    }

    public ImageRequestBuilder target(ImageView imageView) {
        this.target = imageView;
        return this;
    }

    public ImageRequest build() {
        return new ImageRequest(context, data, target, transformations);
    }
}
