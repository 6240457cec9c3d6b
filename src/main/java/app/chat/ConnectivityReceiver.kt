/*
 * Watches connectivity through the CONNECTIVITY_CHANGE broadcast. Every broadcast re-reads the
 * active network on the monitor's handler and passes the result to setConnectionState. close
 * unregisters the receiver registered in init.
 */
package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import app.chat.ThreadAssertions.assertMainThread
import webview.support.MainThreads

@Suppress("DEPRECATION")
class ConnectivityReceiver(context: Context, analytics: AnalyticsReporter) : ConnectivityMonitor(context, analytics) {
    private val appContext: Context
    private val connectivityReceiver: BroadcastReceiver

    init {
        appContext = context
        connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                MainThreads.runOnHandler(handler) {
                    assertMainThread()
                    setConnectionState(isConnected())
                }
            }
        }
        // Passing handler as the scheduler delivers onReceive on that handler's thread. The
        // receiver stays registered until close is called.
        context.registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), null, handler)
    }

    override fun close() {
        appContext.unregisterReceiver(connectivityReceiver)
    }

    /**
     * Reports connected only when active network info exists and is both available and connected.
     * A SecurityException while reading it counts as connected rather than offline.
     */
    override fun isConnected(): Boolean {
        val activeNetworkInfo: NetworkInfo? = try {
            @Suppress("DEPRECATION")
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo
        } catch (securityException: SecurityException) {
            return true
        }
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable && activeNetworkInfo.isConnected
    }
}
