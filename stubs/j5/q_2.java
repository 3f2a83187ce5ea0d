// Stands in for Crashlytics' CrashlyticsController: its background worker (e) and the non-fatal exceptions it has recorded.
package j5;

import androidx.emoji2.text.w_2;

import java.util.ArrayList;
import java.util.List;

public final class q_2 {
    public final w_2 e;
    public final List<Throwable> nonFatals = new ArrayList<>();

    public q_2(w_2 worker) {
        this.e = worker;
    }
}
