// Stands in for okio's root path ("/").
package app.files;

import app.bytes.FileEntry;

public final class Paths {
    public static final FileEntry ROOT = new FileEntry("/");
}
