// Stands in for okio.ByteString under the app's name (indexOf and substring in their Kotlin default-argument forms, utf8 = the text it was made from); hands on to okio.
package app.bytes;

public class ByteString extends okio.ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);

    public String utf8;

    public ByteString(byte[] data) {
        super(data);
    }

    public String toUtf8() {
        return utf8();
    }

    public static int indexOf(ByteString text, ByteString other) {
        return text.indexOf(other);
    }

    // Bit 2 of mask leaves out endIndex, which then defaults to the end.
    public static ByteString substring(ByteString text, int beginIndex, int endIndex, int mask) {
        okio.ByteString part = (mask & 2) != 0 ? text.substring(beginIndex) : text.substring(beginIndex, endIndex);
        return new ByteString(part.toByteArray());
    }
}
