// Stands in for the same Kotlin string helpers as app.util.DeferredKt (kotlinx-coroutines-guava's file class name, used as a tag).
package helpers;

public final class DeferredKt extends app.util.DeferredKt {
}
