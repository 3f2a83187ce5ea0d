// Stands in for datatransport's TransportContext (name = its backend's transport name).
package t2;

public class i_2 {
    public final String name;

    public i_2(String name) {
        this.name = name;
    }
}
