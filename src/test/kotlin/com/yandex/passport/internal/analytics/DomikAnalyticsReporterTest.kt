/*
 * Tests that the sign-in reporter, once added as a lifecycle observer, adds its session hash to
 * tracker events only between the CREATED and DESTROYED states. A fake reporter records each sent
 * event in call order. The test then moves the registry through those states around three sends
 * and checks the recorded list by index.
 */
package com.yandex.passport.internal.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.IReporterYandex
import io.appmetrica.analytics.RtmErrorEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The sign-in form's stateful reporter: while the form lives (its lifecycle created, not yet
 * destroyed) every event the library's tracker sends carries the form's session hash, not only
 * the form's own screen events; once the form is destroyed the tracker's events go without it.
 */
@RunWith(RobolectricTestRunner::class)
class DomikAnalyticsReporterTest {

    /**
     * Events are kept in call order, so each assertion's index relies on exactly one event per
     * send.
     */
    private val sent = mutableListOf<Pair<String, Map<String, Any>?>>()
    /**
     * Only reportEvent records anything; the error and environment methods do nothing, so nothing
     * they receive is checked.
     */
    private val appMetrica = object : IReporterYandex {
        override fun reportEvent(name: String, params: MutableMap<String, Any>?) {
            sent += name to params
        }
        override fun reportError(name: String, message: String?) = Unit
        override fun reportError(name: String, message: String?, throwable: Throwable?) = Unit
        override fun getReported(): MutableList<AppMetrica.Record> = mutableListOf()
        override fun reportError(name: String, throwable: Throwable?) = Unit
        override fun reportRtmError(event: RtmErrorEvent?) = Unit
        override fun reportUnhandledException(throwable: Throwable?) = Unit
        override fun putAppEnvironmentValue(key: String, value: String) = Unit
        override fun clearAppEnvironment() = Unit
    }

    @Test
    fun `while the form lives the tracker's events carry its session hash`() {
        val tracker = AnalyticsTracker(appMetrica)
        val form = DomikAnalyticsReporter(tracker)
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread check, so the test can change the state directly.
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        // The observer is added before the state changes, so it receives the create event.
        owner.registry.addObserver(form)
        owner.registry.currentState = Lifecycle.State.CREATED

        form.reportOpenScreen(DomikAnalyticsReporter.AnalyticsScreen.AUTH_BY_SMS_CODE)
        tracker.trackEvent(AnalyticsEvents.TrackEvents.started(), mapOf("uid" to "1"))
        // Going from CREATED to DESTROYED sends ON_DESTROY, after which the hash is no longer
        // added.
        owner.registry.currentState = Lifecycle.State.DESTROYED
        tracker.trackEvent(AnalyticsEvents.TrackEvents.success(), mapOf("uid" to "1"))

        assertEquals("domik.reportWebAmEventauth_by_sms_code.open", sent[0].first)
        assertEquals(form.sessionHash, sent[0].second!!["session_hash"])
        // The hash is merged into the tracker's own map, and uid is kept beside it.
        assertEquals(mapOf("uid" to "1", "session_hash" to form.sessionHash), sent[1].second)
        assertFalse(sent[2].second!!.containsKey("session_hash"))
    }
}
