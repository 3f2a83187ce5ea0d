/*
 * Lets a value encoder write exactly one string or boolean into the field ProtobufEncoder chose.
 * writeObject resets encoded and sets fieldDescriptor and skipDefault before each call. Each write
 * method sets encoded and forwards to the encoder, so a second write before the next reset throws
 * EncodingException.
 */
package protobuf;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ProtobufValueContext implements v5.f {
    public final ProtobufEncoder encoder;
    public boolean encoded = false;
    public v5.b_2 fieldDescriptor;
    public boolean skipDefault = false;

    public ProtobufValueContext(ProtobufEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public v5.f d(String value) throws IOException {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }

        this.encoded = true;
        // A String goes through writeObject's CharSequence branch, so an empty string writes
        // nothing when skipDefault is set.
        this.encoder.writeObject(this.fieldDescriptor, value, this.skipDefault);
        return this;
    }

    @Override
    public v5.f f(boolean value) throws IOException {
        if (this.encoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }

        this.encoded = true;
        this.encoder.writeInt(this.fieldDescriptor, value ? 1 : 0, this.skipDefault);
        return this;
    }
}
