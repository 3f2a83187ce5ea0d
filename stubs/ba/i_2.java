// Stands in for okio.ByteString; hands on to okio.
package ba;

import okio.ByteString;

public final class i_2 {
    public i_2(ByteString value) {
    }
}
