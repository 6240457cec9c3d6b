/*
 * Drives the wait-for-connection screen inside a Robolectric activity. A local helper builds the
 * views and the model slab from their factories. It then feeds the slab a WaitConnection state
 * whose source flow emits a single Unit, and drains the main looper. Meanwhile a coroutine
 * collects every wish the screen sends into one list. The test asserts on that list: setting the
 * state yields AddAccount, and the back button adds Dismiss only when the close button is not
 * hidden.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.common.coroutine.CoroutineDispatchersImpl
import com.yandex.passport.common.coroutine.CoroutineScopeProviderImpl
import com.yandex.passport.common.util.AppContext
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.properties.ProgressProperties
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import com.yandex.passport.internal.ui.bouncer.model.NetworkStatusProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Waiting for the network: the wait screen, as its factories build it, goes back to adding
 * the account once the device is online, and its back button leaves the bouncer unless the login
 * hides it.
 */
@RunWith(RobolectricTestRunner::class)
class WaitConnectionTest {

    @Test
    fun onlineAddsTheAccountAgainAndBackLeavesUnlessHidden() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppContext.set(activity)
        val wishes = BouncerWishSource(activity)
        val sent = mutableListOf<BouncerAction2>()
        // Collects for the whole test in the activity's scope, so sent gathers the wishes of both
        // screens built below; that is why it is cleared before the second one.
        activity.lifecycleScope.launch { wishes.flow.collect { sent += it } }
        val dispatchers = CoroutineDispatchersImpl()
        // Each call builds a fresh screen and replaces the activity's content with it; both
        // screens send to the same wishes, so their actions land in the same list.
        fun screen(hideClose: Boolean): LoadingView {
            val views = LoadingScreenFactory.newInstance(activity, ProgressProperties(), PassportProperties.Builder().build())
            val slab = LoadingModelFactory.newInstance(views, wishes, NetworkStatusProvider(activity, CoroutineScopeProviderImpl(dispatchers)))
            activity.setContentView(slab.view)
            // hideClose is the only input that differs between the two calls; the state source's
            // flow emits one Unit and completes.
            slab.setData(BouncerState2.WaitConnection(hideClose, object : LoadingStateSource {
                override fun getFlow(): Flow<*> = flowOf(Unit)
            }))
            // Runs the queued main-thread work so the slab's reaction to the new state has sent
            // its wish before the caller asserts.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the views rather than the slab, since the test needs only the back button.
            return views
        }

        val shown = screen(hideClose = false)
        // Exactly one action, AddAccount, comes from setting the state, before any click.
        assertEquals(listOf<BouncerAction2>(BouncerAction2.AddAccount), sent)
        shown.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the last action is checked, so the earlier AddAccount stays in the list ahead of
        // it.
        assertEquals(BouncerAction2.Dismiss, sent.last())

        // Drops the first screen's actions so the next equality sees only what the second screen
        // sends.
        sent.clear()
        val hidden = screen(hideClose = true)
        hidden.backButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the close button hidden, the click adds nothing: the list holds only the AddAccount
        // from setting the state.
        assertEquals(listOf<BouncerAction2>(BouncerAction2.AddAccount), sent)
    }
}
