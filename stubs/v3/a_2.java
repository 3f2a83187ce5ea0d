// Stands in for play-services' tasks Continuation (e = then).
package v3;

import tasks.l_2;

public interface a_2 {
    Object e(l_2 task);
}
