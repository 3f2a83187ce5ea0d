/*
 * Checks ProtobufEncoder's output by parsing the bytes back with protobuf's UnknownFieldSet, which
 * needs no schema. Each test registers object encoders for whole messages, or value encoders for a
 * single value, keyed by class. Any other class reaches the fallback, which throws. Fields come
 * from field(n), whose annotation map carries the protobuf number. The tests cover the wire type
 * of each value kind, dropped defaults outside repeated fields, size prefixes on nested messages
 * and map entries, the one-value rule for value encoders, and CountingOutputStream's byte count
 * and range checks.
 */
package protobuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.firebase.encoders.EncodingException;
import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class ProtobufEncoderTest {
    static final class Address {
        final String city;
        Address(String city) { this.city = city; }
    }

    static final class Person {
        final int id;
        final String name;
        final Address address;
        Person(int id, String name, Address address) { this.id = id; this.name = name; this.address = address; }
    }

    enum Color { RED, GREEN }

    /**
     * Builds a field descriptor named "f" plus the number. Its annotations hold only a
     * ProtobufAttribute with that number, and the encoder reads the field number from it.
     */
    static v5.b_2 field(int number) {
        return new v5.b_2("f" + number, Collections.singletonMap(Protobuf.class, new ProtobufAttribute(number)));
    }

    /**
     * Address becomes a message with city as field 1. Person writes id, name and address as fields
     * 1 to 3, so the address nests inside the person.
     */
    static final v5.c_2 ADDRESS = (value, ctx) -> ctx.e(field(1), ((Address) value).city);
    static final v5.c_2 PERSON = (value, ctx) -> {
        Person p = (Person) value;
        ctx.a(field(1), p.id).e(field(2), p.name).e(field(3), p.address);
    };

    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final HashMap objectEncoders = new HashMap();
    final HashMap valueEncoders = new HashMap();
    /**
     * The fallback throws for any class without a registered encoder, and its message names that
     * class.
     */
    final ProtobufEncoder encoder = new ProtobufEncoder(out, objectEncoders, valueEncoders, (value, ctx) -> {
        throw new EncodingException("no encoder for " + value.getClass());
    });

    UnknownFieldSet written() throws IOException {
        return UnknownFieldSet.parseFrom(out.toByteArray());
    }

    @Test
    public void encodesAnObjectThroughItsEncodersIntoBytesAProtobufReaderDecodes() throws IOException {
        objectEncoders.put(Address.class, ADDRESS);
        objectEncoders.put(Person.class, PERSON);

        encoder.e(field(1), new Person(150, "Ann", new Address("Oslo")));

        // The person is the only length-delimited value of top-level field 1. Its bytes parse
        // again as a message, and so do the address bytes inside it.
        UnknownFieldSet person = UnknownFieldSet.parseFrom(written().getField(1).getLengthDelimitedList().get(0));
        assertEquals(List.of(150L), person.getField(1).getVarintList());
        assertEquals(ByteString.copyFromUtf8("Ann"), person.getField(2).getLengthDelimitedList().get(0));
        UnknownFieldSet address = UnknownFieldSet.parseFrom(person.getField(3).getLengthDelimitedList().get(0));
        assertEquals(ByteString.copyFromUtf8("Oslo"), address.getField(1).getLengthDelimitedList().get(0));
    }

    @Test
    public void eachValueKindUsesItsWireType() throws IOException {
        encoder.a(field(1), 300).a(field(2), -1).b(field(3), -2L).c(field(4), 2.5).g(field(5), true)
                .e(field(6), 1.5f).e(field(7), "é").e(field(8), new byte[] {0, 7})
                .e(field(9), w2.c_2.MESSAGE_TOO_OLD).e(field(10), Color.GREEN);

        byte[] bytes = out.toByteArray();
        // Key byte 8 is field 1 with wire type 0 (1 << 3 | 0). 300 is binary 1_0010_1100: its low
        // seven bits, 0x2C, gain the continuation bit to give 0xAC, and the remaining bits give 2.
        assertArrayEquals(new byte[] {8, (byte) 0xAC, 2}, Arrays.copyOf(bytes, 3));
        UnknownFieldSet fields = written();
        // An int of -1 is written as a plain varint, not zigzag, so it reads back as -1 once
        // narrowed to int; -2L does the same.
        assertEquals(-1, fields.getField(2).getVarintList().get(0).intValue());
        assertEquals(List.of(-2L), fields.getField(3).getVarintList());
        assertEquals(List.of(Double.doubleToLongBits(2.5)), fields.getField(4).getFixed64List());
        assertEquals(List.of(1L), fields.getField(5).getVarintList());
        assertEquals(List.of(Float.floatToIntBits(1.5f)), fields.getField(6).getFixed32List());
        assertEquals(ByteString.copyFromUtf8("é"), fields.getField(7).getLengthDelimitedList().get(0));
        assertEquals(ByteString.copyFrom(new byte[] {0, 7}), fields.getField(8).getLengthDelimitedList().get(0));
        // Enums are written as varints; GREEN, declared second, becomes 1.
        assertEquals(List.of(1L), fields.getField(9).getVarintList());
        assertEquals(List.of(1L), fields.getField(10).getVarintList());
    }

    @Test
    public void defaultsAreDroppedInAFieldButKeptInsideRepeatedFields() throws IOException {
        objectEncoders.put(Address.class, ADDRESS);

        // Zero numbers, an empty string, an Address whose only field is empty, RED (declared
        // first) and null all write nothing, so the stream stays empty.
        encoder.a(field(1), 0).b(field(2), 0L).c(field(3), 0.0).e(field(4), "").e(field(5), new Address(""))
                .e(field(6), Color.RED).e(field(7), null);
        assertEquals(0, out.size());

        // Inside a list every element is kept: 0 as varint 0, and both the empty string and the
        // empty Address as zero-length values.
        encoder.e(field(8), Arrays.asList(0, "", new Address("")));
        UnknownFieldSet.Field repeated = written().getField(8);
        assertEquals(List.of(0L), repeated.getVarintList());
        assertEquals(List.of(ByteString.EMPTY, ByteString.EMPTY), repeated.getLengthDelimitedList());
    }

    @Test
    public void nestedMessagesAndMapEntriesCarryTheirSize() throws IOException {
        objectEncoders.put(Address.class, ADDRESS);
        String city = "x".repeat(200);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("a", 5);
        map.put("b", 0);

        encoder.e(field(1), new Address(city)).e(field(2), map);

        byte[] bytes = out.toByteArray();
        // The 200-character city needs a two-byte length, 0xC8 0x01 (200 = 128 + 72). The address
        // message is then 1 key byte + 2 length bytes + 200 = 203 bytes, written as 0xCB 0x01
        // after key 10 (field 1, wire type 2).
        assertArrayEquals(new byte[] {10, (byte) 0xCB, 1, 10, (byte) 0xC8, 1}, Arrays.copyOf(bytes, 6));
        UnknownFieldSet fields = written();
        assertEquals(ByteString.copyFromUtf8(city),
                UnknownFieldSet.parseFrom(fields.getField(1).getLengthDelimitedList().get(0)).getField(1).getLengthDelimitedList().get(0));
        // Each map entry is its own length-delimited value of field 2, with the key as field 1 and
        // the value as field 2, in LinkedHashMap order. The zero value of "b" is dropped like any
        // default field, so that entry holds only its key.
        List<ByteString> entries = fields.getField(2).getLengthDelimitedList();
        UnknownFieldSet first = UnknownFieldSet.parseFrom(entries.get(0));
        assertEquals(ByteString.copyFromUtf8("a"), first.getField(1).getLengthDelimitedList().get(0));
        assertEquals(List.of(5L), first.getField(2).getVarintList());
        UnknownFieldSet second = UnknownFieldSet.parseFrom(entries.get(1));
        assertEquals(ByteString.copyFromUtf8("b"), second.getField(1).getLengthDelimitedList().get(0));
        assertTrue(second.getField(2).getVarintList().isEmpty());
    }

    @Test
    public void aValueEncoderWritesOneValueAndAFieldNeedsItsProtobufNumber() throws IOException {
        // The Locale encoder writes one string, stored as a length-delimited field 3. The
        // Boolean[] encoder writes two values, which the context rejects.
        valueEncoders.put(Locale.class, (v5.e_2) (value, ctx) -> ctx.d(((Locale) value).toLanguageTag()));
        valueEncoders.put(Boolean[].class, (v5.e_2) (value, ctx) -> ctx.f(true).f(false));

        encoder.e(field(3), Locale.FRANCE);
        assertEquals(ByteString.copyFromUtf8("fr-FR"), written().getField(3).getLengthDelimitedList().get(0));

        EncodingException twice = assertThrows(EncodingException.class, () -> encoder.e(field(4), new Boolean[0]));
        assertEquals("Cannot encode a second value in the ValueEncoderContext", twice.getMessage());
        // A field whose annotations lack a Protobuf number cannot be encoded, so this call throws.
        assertThrows(EncodingException.class, () -> encoder.a(new v5.b_2("plain", Collections.emptyMap()), 1));
    }

    @Test
    public void countingStreamCountsBytesAndRejectsRangesOutsideTheArray() {
        CountingOutputStream counter = new CountingOutputStream();
        counter.write(1);
        counter.write(new byte[4]);
        counter.write(new byte[4], 1, 3);
        // The count is 1 + 4 + 3 = 8; the last 3 bytes come from an offset-and-length write.
        assertEquals(8, counter.byteCount);

        // Offset 2 plus length 3 ends past the 4-byte array. Offset 1 plus Integer.MAX_VALUE
        // overflows int, and that range is rejected too.
        assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[4], 2, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[4], 1, Integer.MAX_VALUE));
    }
}
