// Stands in for coil's EventListener: a request's events, of which none is listened to (NONE).
package app.imageloader

interface EventListener {
    companion object {
        @JvmField
        val NONE: EventListener = object : EventListener {}
    }
}
