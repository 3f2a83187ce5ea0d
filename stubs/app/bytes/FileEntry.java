// Stands in for okio.Path under the app's name: its bytes (path) and its parent; hands on to okio.
package app.bytes;

import java.nio.charset.StandardCharsets;

public final class FileEntry {
    public final ByteString path;

    public FileEntry(ByteString path) {
        this.path = path;
    }

    public FileEntry(String path) {
        this(new ByteString(path.getBytes(StandardCharsets.UTF_8)));
    }

    public FileEntry getParent() {
        okio.Path parent = okio.Path.get(path.utf8()).parent();
        return parent == null ? null : new FileEntry(parent.toString());
    }
}
