/*
 * Keeps the latest default network in a shared field, which onAvailable sets and onLost clears,
 * and calls onChange after each change when it is set.
 */
package app.devicestate

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

/**
 * Watches the default network and calls [onChange] when it comes or goes.
 */
object NetworkMonitor {
    @JvmField var context: Context? = null
    @JvmField var onChange: (() -> Unit)? = null
    @JvmField var network: Network? = null

    @JvmField val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            NetworkMonitor.network = network
            onChange?.invoke()
        }

        override fun onLost(network: Network) {
            NetworkMonitor.network = null
            onChange?.invoke()
        }
    }

    @JvmStatic
    @JvmName("getConnectivityManager")
    fun connectivityManager(): ConnectivityManager? =
        context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}
