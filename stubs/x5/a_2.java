// Stands in for firebase-encoders' built-in encoders; kind 1 writes a map entry as key and value.
package x5;

import java.io.IOException;
import java.util.Map;

import protobuf.ProtobufEncoder;

public final class a_2 implements v5.c_2 {
    public a_2(int kind) {
    }

    @Override
    public void a(Object value, v5.d_2 context) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        context.e(ProtobufEncoder.keyDescriptor, entry.getKey());
        context.e(ProtobufEncoder.valueDescriptor, entry.getValue());
    }
}
