// Stands in for kotlin.jvm.internal.ClassReference: the KClass of a Java class.
package u8;

import kotlin.reflect.KClass;

public final class d_2 {
    public final KClass kClass;

    public d_2(KClass kClass) {
        this.kClass = kClass;
    }
}
