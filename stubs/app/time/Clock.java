// Stands in for a wall clock (kotlinx-datetime's Clock.System), read in milliseconds.
package app.time;

public final class Clock {
    public static final Clock SYSTEM = new Clock();

    public Long now() {
        return System.currentTimeMillis();
    }
}
