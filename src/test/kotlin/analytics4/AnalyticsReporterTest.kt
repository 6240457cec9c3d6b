/*
 * Checks two reporters. The one in analytics4 is read back from AppMetrica after AppMetricaWrapper
 * activates it. The one in app.analytics sends to a MapSink that records each call here. The first
 * test checks order, params, message and the exact throwable; the second checks how keys, null
 * values and a null map are normalised.
 */
package analytics4

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.mapcall.MapSink
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnalyticsReporterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun activate() {
        // Each test reports under its own key, so it reads only what it sent.
        AppMetricaWrapper.activate(context, "key-${System.nanoTime()}")
    }

    @Test
    fun eventsAndErrorsReachAppMetrica() {
        val analytics = AnalyticsReporter(enableAppAnalyticsTrace = { true })

        analytics.logEvent("open_month_screen", mapOf("uid" to 42L))
        val failure = IllegalStateException("boom")
        analytics.logError("get_layers_error", "can't load layers", failure)

        // getReported lists events and errors in call order, so index 0 is the event and index 1
        // the error.
        val reported = AppMetrica.getReported()
        assertEquals(listOf("open_month_screen", "get_layers_error"), reported.map { it.name })
        assertEquals(mapOf("uid" to 42L), reported[0].params)
        assertEquals("can't load layers", reported[1].message)
        // assertSame checks that the reported throwable is the very instance passed to logError.
        assertSame(failure, reported[1].throwable)
        assertNotNull(AppMetricaWrapper.getUuid(context))
    }

    @Test
    fun appAnalyticsDropsBlankKeysAndSendsNullsAsEmptyText() {
        val sent = mutableListOf<Pair<String, Map<String, Any?>?>>()
        val analytics = app.analytics.AnalyticsReporter(object : MapSink {
            override fun send(event: String, map: Map<String, Any?>?) {
                sent += event to map
            }
        })

        // The null value becomes empty text, the blank key " " is dropped, and 7 stays an Int.
        analytics.reportEvent("layer_toggle", mapOf("value" to null, " " to "x", "layer" to 7))
        analytics.reportEvent("open_layers_bottom_sheet", null)
        // A null message is sent as "message" mapped to empty text, and the throwable does not
        // appear in the map.
        analytics.reportError("sync_failed", null, RuntimeException())

        assertEquals(
            listOf(
                "layer_toggle" to mapOf("value" to "", "layer" to 7),
                "open_layers_bottom_sheet" to emptyMap(),
                "sync_failed" to mapOf("message" to ""),
            ),
            sent,
        )
    }
}
