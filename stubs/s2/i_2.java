// Stands in for datatransport's CCT BatchedLogRequest (a = its log requests).
package s2;

import java.util.List;

public class i_2 {
    public final List a;

    public i_2(List a) {
        this.a = a;
    }
}
