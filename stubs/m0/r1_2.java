// Stands in for androidx.core's WindowInsetsCompat (a = its implementation, whose f = getInsets; Insets b = top, d = bottom); hands on to androidx.core.
package m0;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public class r1_2 {
    public final WindowInsetsCompat insets;
    public final Impl a;

    public r1_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new Impl(insets);
    }

    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public Sides f(int typeMask) {
            Insets sides = insets.getInsets(typeMask);
            return new Sides(sides.top, sides.bottom);
        }
    }

    public static final class Sides {
        public final int b;
        public final int d;

        Sides(int b, int d) {
            this.b = b;
            this.d = d;
        }
    }
}
