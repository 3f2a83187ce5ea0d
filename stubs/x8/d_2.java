// Stands in for kotlin.random.Random (n = Random.Default, b = nextInt).
package x8;

import kotlin.random.Random;

public final class d_2 {
    public static final d_2 n = new d_2();

    public int b() {
        return Random.Default.nextInt();
    }
}
