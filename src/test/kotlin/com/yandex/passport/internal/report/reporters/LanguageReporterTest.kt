/*
 * Checks that LanguageReporter, given a failed language suggestion, emits only the error event. It
 * reports into a ReportingClient whose EventReporter keeps each event name and ignores error
 * reports.
 */
package com.yandex.passport.internal.report.reporters

import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportingClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-in screens' language suggestion as the library reports it. */
@RunWith(RobolectricTestRunner::class)
class LanguageReporterTest {

    /**
     * The graph supplies the session parameters and features for the client. Its database is
     * closed after each test.
     */
    private val graph = TestAccountsGraph(ApplicationProvider.getApplicationContext())

    @After
    fun close() = graph.database.close()

    @Test
    fun aFailedSuggestionIsReportedAsAnErrorNotAsASuccess() {
        val events = mutableListOf<String>()
        val reporting = ReportingClient(
            object : EventReporter {
                override fun reportError(error: ErrorReport) = Unit
                override fun reportEvent(event: String, params: Map<String, Any?>) {
                    events += event
                }
            },
            graph.sessionParams,
            graph.features,
        )

        // The track id and error text are arbitrary, because the assert looks only at event names.
        LanguageReporter(reporting, graph.features).reportLanguageError("track-1", "network.failed")

        // The list must hold exactly one event. A success event reported next to the error would
        // fail this.
        assertEquals(listOf("suggested_language.error"), events)
    }
}
