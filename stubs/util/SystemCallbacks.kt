// Stands in for coil's SystemCallbacks: trims the loader's memory cache when the system runs short of memory.
package util

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import app.imageloader.RealImageLoader

internal class SystemCallbacks(private val imageLoader: RealImageLoader, context: Context) : ComponentCallbacks2 {
    override fun onTrimMemory(level: Int) {
        imageLoader.memoryCache.value?.trimMemory(level)
    }

    override fun onLowMemory() = onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

    override fun onConfigurationChanged(newConfig: Configuration) {}
}
