/*
 * Tracks whether the device is connected and passes changes on to registered listeners. Subclasses
 * supply isConnected() and report changes through setConnectionState, which hands its work to the
 * main-looper handler. The cached state and the listener list are changed on that handler's
 * looper, and the add and remove methods assert they run there. whenConnected either runs a
 * callback at once or keeps a one-shot listener until the next connected report.
 */
package app.chat

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import java.io.Closeable
import webview.support.MainThreads

abstract class ConnectivityMonitor(
        context: Context,
        private val analytics: AnalyticsReporter) : Closeable {
    interface ConnectivityListener {
        fun onConnectionChanged(connected: Boolean)
    }

    protected val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val listeners = mutableListOf<ConnectivityListener>()

    protected val handler: Handler = MainThreads.createMainHandler()
    /**
     * Null until the first report, so the first state sets the cache and notifies listeners
     * without sending an analytics event.
     */
    private var connected: Boolean? = null

    abstract fun isConnected(): Boolean

    /**
     * Returns null when the callback ran at once; otherwise closing the returned Closeable cancels
     * the wait before it fires.
     */
    fun whenConnected(callback: () -> Unit): Closeable? {
        ThreadAssertions.assertOnLooper(handler)
        if (isConnected()) {
            callback()
            return null
        }
        val listener = object : ConnectivityListener {
            override fun onConnectionChanged(connected: Boolean) {
                if (connected) {
                    removeListener(this)
                    callback()
                }
            }
        }
        return addListener(listener)
    }

    protected fun setConnectionState(connected: Boolean) {
        MainThreads.runOnHandler(handler) {
            if (this.connected != connected) {
                if (this.connected != null) {
                    if (connected) {
                        analytics.trackEvent("wm_connection_established")
                    } else {
                        analytics.trackEvent("wm_connection_lost")
                    }
                }
                this.connected = connected
                // Listeners may remove themselves while being notified.
                listeners.toList().forEach { it.onConnectionChanged(connected) }
            }
        }
    }

    private fun removeListener(listener: ConnectivityListener) {
        ThreadAssertions.assertOnLooper(handler)
        listeners.remove(listener)
    }

    fun addListener(listener: ConnectivityListener): Closeable {
        ThreadAssertions.assertOnLooper(handler)
        listeners.add(listener)
        return Closeable { removeListener(listener) }
    }
}
