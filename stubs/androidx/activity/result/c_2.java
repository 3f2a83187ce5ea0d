// Stands in for a four-slot holder: view bindings (n/o/p/q = their views), a TintTypedArray (p = the TypedArray, r = getColorStateList), a Provider (get) and datatransport's JobInfoScheduler (n = the JobScheduler, o = its job service; G = schedule a transport context's upload unless one is pending or force is set).
package androidx.activity.result;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.PersistableBundle;

public class c_2 {
    public Object n;
    public Object o;
    public Object p;
    public Object q;

    public c_2(Object o, Object p, Object q, int kind) {
        this.o = o;
        this.p = p;
        this.q = q;
    }

    public c_2(Object n, Object o, Object p, Object q) {
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    public ColorStateList r(int index) {
        return ((TypedArray) p).getColorStateList(index);
    }

    public Object get() {
        return n;
    }

    public void G(Object transportContext, int attemptNumber, boolean force) {
        JobScheduler scheduler = (JobScheduler) n;
        String name = ((t2.i_2) transportContext).name;
        if (force || scheduler.getPendingJob(name.hashCode()) == null) {
            PersistableBundle extras = new PersistableBundle();
            extras.putString("backendName", name);
            extras.putInt("attemptNumber", attemptNumber);
            scheduler.schedule(new JobInfo.Builder(name.hashCode(), (ComponentName) o).setExtras(extras).build());
        }
    }
}
