/*
 * Checks that ConnectivityLiveData hands a network loss, reported on a background thread, to an
 * observer registered on the main looper.
 */
package com.yandex.passport.internal.network

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class ConnectivityLiveDataTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The system reports a lost network on its own thread; the observer gets the new state. */
    @Test
    fun aNetworkLostOffTheMainThreadIsPublished() {
        val states = mutableListOf<Boolean>()
        ConnectivityLiveData.create(context).observeForever { states += it }
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // The shadow manager starts with an active network, which yields the first observed state,
        // true.
        val network = manager.activeNetwork!!
        shadowOf(manager).setActiveNetworkInfo(null)
        // The lost callback runs on its own thread, and join waits for it to finish. The new state
        // only reaches the observer once the main looper is idled on the next line.
        thread { shadowOf(manager).networkCallbacks.single().onLost(network) }.join()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly two states are expected: the initial true, then false after the loss, with no
        // duplicates.
        assertEquals(listOf(true, false), states)
    }
}
