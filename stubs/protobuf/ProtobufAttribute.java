// Stands in for firebase-encoders-proto's AtProtobuf instance of @Protobuf (number = tag).
package protobuf;

import java.lang.annotation.Annotation;

public final class ProtobufAttribute implements Protobuf {
    public final int number;

    public ProtobufAttribute(int number) {
        this.number = number;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return Protobuf.class;
    }
}
