// Stands in for kotlin.jvm.internal.Reflection (a = getOrCreateKotlinClass).
package u8;

import kotlin.jvm.internal.Reflection;

public final class r_2 {
    public static d_2 a(Class type) {
        return new d_2(Reflection.getOrCreateKotlinClass(type));
    }
}
