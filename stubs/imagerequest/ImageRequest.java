// Stands in for coil's ImageRequest: what to load, where to show it and how to transform it.
package imagerequest;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public final class ImageRequest {
    public final Context context;
    public final Object data;
    public final ImageView target;
    public final List transformations;

    public ImageRequest(Context context, Object data, ImageView target, List transformations) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.transformations = transformations;
    }
}
