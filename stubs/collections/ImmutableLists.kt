// Stands in for coil's toImmutableList: a read-only copy of a list.
package collections

import java.util.Collections

fun <T> List<T>.toImmutableList(): List<T> = Collections.unmodifiableList(ArrayList(this))
