// Stands in for coil's ImageLoader (b = enqueue).
package app.imageloader;

import request.ImageRequest;
import request.RequestDisposable;

public interface ImageLoader {
    RequestDisposable enqueue(ImageRequest request);

    default RequestDisposable b(ImageRequest request) {
        return enqueue(request);
    }
}
