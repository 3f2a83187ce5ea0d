// Stands in for coil's ComponentRegistry: the loader's interceptors, mappers, keyers, fetchers and decoders (mappers, keyers and fetchers as (component, data type) pairs).
package app.imageloader

class ComponentRegistry(
    val interceptors: List<Any>,
    val mappers: List<Any>,
    val keyers: List<Any>,
    val fetchers: List<Any>,
    val decoders: List<Any>
) {
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
}
