// Stands in for coil's Dimension.Pixels (d = px; y4.b_2 stands for Dimension).
package j2;

public final class a_2 extends y4.b_2 {
    public final int d;

    public a_2(int d) {
        this.d = d;
    }

    public int getPx() {
        return d;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a_2 && ((a_2) other).d == d;
    }

    @Override
    public int hashCode() {
        return d;
    }

    @Override
    public String toString() {
        return "Pixels(px=" + d + ")";
    }
}
