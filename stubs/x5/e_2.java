// Stands in for firebase-encoders-json's JsonValueObjectEncoderContext (h = add the value, j = close; b = a JsonWriter on the same writer): h encodes through the served JsonDataEncoderBuilder with the given encoders.
package x5;

import android.util.JsonWriter;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

public final class e_2 {
    public final JsonWriter b;
    public final Writer writer;
    public final DataEncoder encoder;

    public e_2(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.b = new JsonWriter(writer);
        this.writer = writer;
        JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder().ignoreNullValues(ignoreNullValues);
        for (Map.Entry<Class, ObjectEncoder> entry : ((Map<Class, ObjectEncoder>) objectEncoders).entrySet()) {
            builder.registerEncoder(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<Class, ValueEncoder> entry : ((Map<Class, ValueEncoder>) valueEncoders).entrySet()) {
            builder.registerEncoder(entry.getKey(), entry.getValue());
        }
        if (fallbackEncoder != null) {
            builder.registerFallbackEncoder((ObjectEncoder<Object>) fallbackEncoder);
        }
        this.encoder = builder.build();
    }

    /**
     * Unlike the library context, which writes into its own JsonWriter, h encodes with a
     * separately built DataEncoder straight to the writer, so b never sees the value.
     */
    public e_2 h(Object value) throws IOException {
        encoder.encode(value, writer);
        return this;
    }

    public void j() throws IOException {
        b.flush();
    }
}
