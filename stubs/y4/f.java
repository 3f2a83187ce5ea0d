// Stands in for Firebase's FirebaseApp (c = getInstance, b = get a component by class, d = getPersistenceKey, from the app's name).
package y4;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class f {
    private static final f instance = new f("[DEFAULT]");

    public final String name;
    public final Map<Class, Object> components = new HashMap<>();

    public f(String name) {
        this.name = name;
        components.put(f5.c_2.class, new f5.c_2(new j5.CrashlyticsCore(new j5.q_2(new androidx.emoji2.text.w_2()))));
    }

    public static f c() {
        return instance;
    }

    public Object b(Class type) {
        return components.get(type);
    }

    public String d() {
        return Base64.encodeToString(name.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
