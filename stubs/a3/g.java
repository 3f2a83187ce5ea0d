// Stands in for Firebase's traced component factory: runs the component's factory inside a trace section named after the component.
package a3;

import android.os.Trace;

import d5.b_2;
import d5.d_2;

public final class g implements d_2 {
    public final String name;
    public final b_2 component;

    public g(String name, int kind, b_2 component) {
        this.name = name;
        this.component = component;
    }

    @Override
    public Object c(o5.b_2 container) {
        Trace.beginSection(name);
        try {
            return component.f.c(container);
        } finally {
            Trace.endSection();
        }
    }
}
