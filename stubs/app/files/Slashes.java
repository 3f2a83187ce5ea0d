// Stands in for okio's path separators as byte strings (A = "/", B = "\").
package app.files;

import app.bytes.ByteString;

public final class Slashes {
    public static final ByteString SEPARATOR_A = new ByteString(new byte[]{'/'});
    public static final ByteString SEPARATOR_B = new ByteString(new byte[]{'\\'});
}
