// Stands in for datatransport's Uploader: the parts its factory hands it (a = context, b = backend registry, c = settings, d = guard, e/h = helpers, f = event store, g_2 = executor, i = metrics store).
package l5;

public class c0_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g_2;
    public Object h;
    public Object i;
}
