// Stands in for datatransport's CCT LogResponse (a = nextRequestWaitMillis; static a = parse from JSON).
package s2;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

public final class m_2 {
    public final long a;

    public m_2(long a) {
        this.a = a;
    }

    public static m_2 a(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        // A response without nextRequestWaitMillis yields 0 in this stub, whereas datatransport
        // throws an IOException.
        long wait = 0;
        try {
            json.beginObject();
            while (json.hasNext()) {
                if (json.nextName().equals("nextRequestWaitMillis")) {
                    wait = json.nextLong();
                } else {
                    json.skipValue();
                }
            }
            json.endObject();
        } finally {
            json.close();
        }
        return new m_2(wait);
    }
}
