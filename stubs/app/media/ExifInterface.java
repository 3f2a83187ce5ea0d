// Stands in for androidx.exifinterface's ExifInterface (m = DEBUG, c = orientation); hands on to the platform's android.media.ExifInterface.
package app.media;

import java.io.IOException;
import java.io.InputStream;

public final class ExifInterface extends android.media.ExifInterface {
    public static final boolean m = false;

    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream stream) throws IOException {
        super(stream);
    }

    public Integer c() {
        return getAttributeInt(TAG_ORIENTATION, ORIENTATION_NORMAL);
    }
}
