// Stands in for a four-slot holder: view bindings (n/o/p/q = their views), a TintTypedArray (p = the TypedArray, r = getColorStateList), a Provider (get) and datatransport's Uploader (G = upload a transport context's events).
package androidx.activity.result;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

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
    }
}
