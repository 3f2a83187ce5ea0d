// Stands in for firebase-encoders' JsonValueObjectEncoderContext (h = add the value, j = close; b = its JsonWriter).
package x5;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;

public final class e_2 {
    public final JsonWriter b;
    public final Object objectEncoders;
    public final Object valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public e_2(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public e_2 h(Object value) {
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}
