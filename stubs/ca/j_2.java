// Stands in for okio's internal Path helpers (a = the "/" separator, d = Buffer.toPath); hands on to okio.
package ca;

import ba.i_2;

import okio.Buffer;
import okio.ByteString;
import okio.Path;

public final class j_2 {
    public static final i_2 a = new i_2(ByteString.encodeUtf8("/"));

    public static Path d(Buffer buffer, boolean normalize) {
        return Path.get(buffer.readUtf8(), normalize);
    }
}
