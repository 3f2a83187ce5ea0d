// Stands in for Firebase's FirebaseApp (c = getInstance, b = get a component by class, d = getPersistenceKey).
package y4;

import java.util.HashMap;
import java.util.Map;

public final class f {
    private static final f instance = new f();

    public final Map<Class, Object> components = new HashMap<>();

    public f() {
        components.put(f5.c_2.class, new f5.c_2(new j5.CrashlyticsCore(new j5.q_2(new androidx.emoji2.text.w_2()))));
    }

    public static f c() {
        return instance;
    }

    public Object b(Class type) {
        return components.get(type);
    }

    public String d() {
        return "[DEFAULT]";
    }
}
