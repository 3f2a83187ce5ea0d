// Stands in for androidx.lifecycle.Lifecycle.State.
package androidx.lifecycle;

public final class n_2 {
}
