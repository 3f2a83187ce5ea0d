/*
 * Adapts the wrapped function to an androidx Observer: each changed value is passed to its j, and
 * a() returns the same function so that wrappers can be compared. In every method both branches of
 * the switch do the same thing, so kind has no effect on behaviour.
 */
package app.contacts.details;

import androidx.lifecycle.Observer;

import t8.l_2;
import u8.e_2;

public final class ObserverWrapper implements Observer, e_2 {
    public final l_2 function;
    public final int kind;

    public ObserverWrapper(l_2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public l_2 a() {
        switch (kind) {
            case 0: return function;
            default: return function;
        }

    }

    @Override
    public void onChanged(final Object value) {
        switch (kind) {
            case 0: {
                // The result of j is discarded; onChanged returns nothing.
                function.j(value);
                return;
            }
            default: {
                function.j(value);
            }
        }
    }

    @Override
    public boolean equals(final Object obj) {
        switch (kind) {
            // Equality and hash depend only on the wrapped function. Any Observer and e_2 wrapping the
            // same function counts as equal, regardless of kind.
            case 0: return (obj instanceof Observer) && ((obj instanceof e_2) && function.equals(((e_2)obj).a()));
            default: return (obj instanceof Observer) && ((obj instanceof e_2) && function.equals(((e_2)obj).a()));

        }
    }

    @Override
    public int hashCode() {
        // The hash comes from the wrapped function alone, matching equals, so wrappers that are
        // equal share a hash code.
        switch (kind) {
            case 0: return function.hashCode();
            default: return function.hashCode();
        }
    }
}
