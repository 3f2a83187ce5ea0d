// Stands in for coil's EventListener.Factory: the listener given to each request.
package util

import app.imageloader.EventListener
import request.ImageRequest

fun interface EventListenerFactory {
    fun create(request: ImageRequest): EventListener
}
