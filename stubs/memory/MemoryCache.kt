// Stands in for coil's MemoryCache (the served one).
package memory

typealias MemoryCache = coil.memory.MemoryCache
