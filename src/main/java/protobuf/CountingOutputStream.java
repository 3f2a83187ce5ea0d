/*
 * Lets ProtobufEncoder measure an encoded message without keeping it: each write only adds to the
 * public long byteCount.
 */
package protobuf;

import java.io.OutputStream;

/**
 * Output stream that discards its data and only counts the written bytes.
 */
public final class CountingOutputStream extends OutputStream {
    public long byteCount;

    @Override
    public final void write(int b) {
        byteCount++;
    }

    @Override
    public final void write(byte[] data) {
        byteCount += data.length;
    }

    @Override
    public final void write(byte[] data, int offset, int length) {
        // The sum-below-zero test catches int overflow: offset 1 with length Integer.MAX_VALUE
        // wraps to a negative sum and throws here instead of adding.
        if (offset < 0 || offset > data.length || length < 0 || offset + length > data.length
                || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }

        byteCount += length;
    }
}
