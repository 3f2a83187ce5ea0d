// Stands in for firebase-encoders' FieldDescriptor (b = properties); it is fields.FieldDescriptor.
package v5;

import java.util.Map;

public final class b_2 extends fields.FieldDescriptor {
    public final Map b;

    public b_2(String name, Map properties) {
        super(name, properties);
        this.b = properties;
    }
}
