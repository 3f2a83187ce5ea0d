/*
 * Encodes objects into the protobuf wire format on the current output stream. A field's number is
 * read from the ProtobufAttribute stored under Protobuf.class in its descriptor, and each value is
 * written as a varint tag (field number shifted left by 3, or'd with the wire type) followed by
 * its payload. writeObject dispatches on the value's runtime type to scalar writers, repeated
 * fields, map entries, registered object or value encoders, or the fallback encoder. Nested
 * messages go through writeNested, which briefly swaps output for a CountingOutputStream to learn
 * their length, so output is mutable state shared by every write helper.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ProtobufEncoder implements v5.d_2 {
    public static final v5.b_2 keyDescriptor;
    public static final v5.b_2 valueDescriptor;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public final v5.c_2 fallbackEncoder;

    /**
     * A single context is reused for every value-encoder call, and writeObject resets it before
     * each one.
     */
    public final ProtobufValueContext valueContext = new ProtobufValueContext(this);
    public OutputStream output;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    // Encoder used for the entries of map values
    public static final x5.a_2 mapEntryEncoder;

    static {
        // The map-entry descriptors get field numbers 1 for the key and 2 for the value.
        ProtobufAttribute keyAttribute = new ProtobufAttribute(1);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(Protobuf.class, keyAttribute);
        keyDescriptor = new v5.b_2("key", Collections.unmodifiableMap(new HashMap<>(keyProperties)));
        ProtobufAttribute valueAttribute = new ProtobufAttribute(2);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(Protobuf.class, valueAttribute);
        valueDescriptor = new v5.b_2("value", Collections.unmodifiableMap(new HashMap<>(valueProperties)));
        mapEntryEncoder = new x5.a_2(1);
    }


    public ProtobufEncoder(ByteArrayOutputStream output, HashMap objectEncoders, HashMap valueEncoders, v5.c_2 fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Throws EncodingException when the descriptor has no Protobuf entry; for keyDescriptor it
     * returns 1.
     */
    public static int getFieldNumber(v5.b_2 field) {
        Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
        if (protobuf != null) {
            return ((ProtobufAttribute) protobuf).number;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }


    @Override
    public v5.d_2 a(v5.b_2 fieldName, int value) throws IOException {
        writeInt(fieldName, value, true);
        return this;
    }

    @Override
    public v5.d_2 b(v5.b_2 fieldName, long value) throws IOException {
        // Unlike the other scalar writers, this one always omits a zero long; it takes no
        // skipDefault flag.
        if (value == 0L) {
            return this;
        }

        Protobuf protobuf = (Protobuf) fieldName.b.get(Protobuf.class);
        if (protobuf != null) {
            // Wire type 0 is a varint; for field 3 the tag is 3 << 3 | 0 = 24.
            writeVarint32(((ProtobufAttribute) protobuf).number << 3 | 0);
            writeVarint64(value);
            return this;

        }

        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public v5.d_2 c(v5.b_2 fieldName, double value) throws IOException {
        writeDouble(fieldName, value, true);
        return this;
    }

    public final void writeDouble(v5.b_2 fieldName, double value, boolean skipDefault) throws IOException {
        // Since -0.0 == 0.0 in Java, negative zero is also skipped when skipDefault is set.
        if (skipDefault && value == 0.0) {
            return;
        }

        int fieldNumber = getFieldNumber(fieldName);
        int type = 1;

        // Wire type 1 means eight little-endian bytes follow; field 2 gives the tag 2 << 3 | 1 =
        // 17.
        writeVarint32((fieldNumber << 3) | type);
        output.write(ByteBuffer.allocate(8)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putDouble(value)
                .array());
    }

    @Override
    public v5.d_2 e(v5.b_2 fieldName, Object value) throws IOException {
        writeObject(fieldName, value, true);
        return this;
    }

    public void writeInt(v5.b_2 field, int value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
            if (protobuf != null) {
                writeVarint32(((ProtobufAttribute) protobuf).number << 3 | 0);
                // The int goes through writeVarint32, so a negative value takes five bytes because
                // of its unsigned shift.
                writeVarint32(value);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        }
    }

    @Override
    public v5.d_2 g(v5.b_2 fieldName, boolean value) throws IOException {
        writeInt(fieldName, value ? 1 : 0, true);
        return this;
    }

    public void writeObject(v5.b_2 field, Object obj, boolean skipDefault) throws IOException {
        if (obj == null) {
            return;
        }

        // The order of these checks matters: Double and Float come before Number, because they are
        // Numbers too and would otherwise be cut down to longValue.
        if (obj instanceof CharSequence) {

            CharSequence charSequence = (CharSequence) obj;
            if (skipDefault && charSequence.length() == 0) {
                return;
            }

            // Wire type 2 is length-delimited: tag, UTF-8 byte length, then the bytes. For
            // example, "hé" on field 1 writes tag 10, length 3 and three bytes.
            writeVarint32(getFieldNumber(field) << 3 | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            writeVarint32(bytes.length);
            output.write(bytes);
            return;
        } else if (obj instanceof Collection) {
            // Each element is written under the same field number with skipDefault false, giving a
            // repeated field that keeps zero or empty elements; an empty collection writes
            // nothing.
            Iterator it = ((Collection) obj).iterator();
            while (it.hasNext()) {
                writeObject(field, it.next(), false);
            }
            return;
        } else if (obj instanceof Map) {
            // Each map entry becomes a nested message on the same field, with skipDefault false,
            // so an entry is written even if its encoding is empty.
            Iterator it2 = ((Map) obj).entrySet().iterator();
            while (it2.hasNext()) {
                writeNested(mapEntryEncoder, field, it2.next(), false);
            }
            return;
        } else if (obj instanceof Double) {
            writeDouble(field, ((Double) obj).doubleValue(), skipDefault);
            return;
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (skipDefault && floatValue == 0.0f) {
                return;
            }

            // Wire type 5 means four little-endian bytes follow.
            writeVarint32(getFieldNumber(field) << 3 | 5);
            output.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            return;
        } else if (obj instanceof Number) {
            // Any other Number becomes a varint of longValue, so a negative value takes ten bytes.
            long longValue = ((Number) obj).longValue();
            if (skipDefault && longValue == 0) {
                return;
            }

            Protobuf protobuf = (Protobuf) field.b.get(Protobuf.class);
            if (protobuf != null) {
                writeVarint32(((ProtobufAttribute) protobuf).number << 3 | 0);
                writeVarint64(longValue);
                return;
            }
            throw new EncodingException("Field has no @Protobuf config");
        } else if (obj instanceof Boolean) {
            writeInt(field, ((Boolean) obj).booleanValue() ? 1 : 0, skipDefault);
            return;
        } else if (obj instanceof byte[]) {
            byte[] byteArray = (byte[]) obj;
            if (skipDefault && byteArray.length == 0) {
                return;
            }

            writeVarint32(getFieldNumber(field) << 3 | 2);
            writeVarint32(byteArray.length);
            output.write(byteArray);
            return;
        } else {
            // Both lookups use the exact runtime class, so a subclass does not match an encoder
            // registered for its parent.
            v5.c_2 objectEncoder = (v5.c_2) objectEncoders.get(obj.getClass());
            if (objectEncoder != null) {
                writeNested(objectEncoder, field, obj, skipDefault);
                return;
            }

            v5.a_2 encoding = (v5.e_2) valueEncoders.get(obj.getClass());
            if (encoding != null) {
                ProtobufValueContext context = this.valueContext;
                // Resetting encoded allows the value encoder one write, and the field and
                // skipDefault tell the context where and how to write it.
                context.encoded = false;
                context.fieldDescriptor = field;
                context.skipDefault = skipDefault;
                encoding.a(obj, context);
                return;
            } else if (obj instanceof w2.c_2) {
                // The int in n is written with skipDefault forced true, ignoring the caller's
                // flag.
                writeInt(field, ((w2.c_2) obj).n, true);
                return;
            } else if (obj instanceof Enum) {
                // An enum is written by its ordinal with zero skipped, so its first constant is
                // never emitted, and reordering constants changes the encoding.
                writeInt(field, ((Enum) obj).ordinal(), true);
                return;
            } else {
                // Any other object is encoded as a nested message by the fallback encoder.
                writeNested(this.fallbackEncoder, field, obj, skipDefault);
                return;
            }
        }
    }

    /**
     * Writes a nested message: its size is measured first with a counting stream,
     * then the tag, the size and the encoded message are written.
     */
    public void writeNested(v5.c_2 objectEncoder, v5.b_2 field, Object obj, boolean skipDefault) throws IOException {
        long size;
        CountingOutputStream countingOutputStream = 
                new CountingOutputStream();
        try {
            OutputStream old = this.output;
            // While measuring, every write, including those from nested writeNested calls, goes to
            // the counter; the finally restores the real stream even if the encoder throws.
            this.output = countingOutputStream;

            try {
                objectEncoder.a(obj, this);
            } finally {
                this.output = old;
            }

            size = countingOutputStream.byteCount;
        } finally {
            countingOutputStream.close();
        }

        // An empty nested message is dropped only when skipDefault is set; collection elements and
        // map entries pass false and keep it with length 0.
        if (skipDefault && size == 0) {
            return;
        }

        writeVarint32(getFieldNumber(field) << 3 | 2);
        writeVarint64(size);
        // The encoder runs a second time on the real stream, so it must write exactly the bytes it
        // counted or the length prefix will not match the payload; a message d levels deep is
        // encoded 2^d times.
        objectEncoder.a(obj, this);
    }

    public void writeVarint32(int value) throws IOException {
        int i = value;
        // Seven bits are written per byte, low bits first, with the high bit set while more
        // follow. For example, 300 writes 44 | 128 = 0xAC and then 2, and the unsigned shift caps
        // an int at five bytes.
        while ((i & -128) != 0) {
            this.output.write(((value & 127) | 128));
            i = value >>> 7;
            value = i;
        }
        this.output.write(value & 127);
    }

    public void writeVarint64(long value) throws IOException {
        // The same scheme over 64 bits, so a negative long always takes ten bytes.
        while (((-128 & value)) != 0) {
            this.output.write((((int) value & 127) | 128));
            value = (value >>> 7);
        }
        this.output.write(((int) value & 127));
    }
}
