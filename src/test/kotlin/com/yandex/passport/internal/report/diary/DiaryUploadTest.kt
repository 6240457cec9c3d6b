/*
 * Checks the usage diary end to end. startProvider() enables diary_enabled through an override and
 * wires the recorder, scheduler, database wrapper and upload worker to a reporting client whose
 * EventReporter collects events. It then installs a method dispatcher into PassportDi and starts
 * InternalProvider. Each test calls methods through MethodRequestDispatcher on a binder thread and
 * waits with awaitRows() until the asynchronous writes reach diary_method and diary_parameter. It
 * then runs UploadDiary and inspects the collected dear_diary events. After each test the override
 * is cleared and the database is closed.
 */
package com.yandex.passport.internal.report.diary

import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.TestAccountsGraph
import com.yandex.passport.internal.database.PassportDatabase
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.module.DatabaseModule
import com.yandex.passport.internal.entities.AccountsFilter
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.experiments.OverridesStorage
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.AccountsListPerformer
import com.yandex.passport.internal.methods.performer.DiaryUploadPerformer
import com.yandex.passport.internal.methods.requester.MethodRequestDispatcher
import com.yandex.passport.internal.provider.InternalProvider
import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter
import com.yandex.passport.internal.report.ReportingClient
import com.yandex.passport.internal.ui.router.RoadSign
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Collections

/**
 * The usage diary: with the `diary_enabled` flag on, each call the host makes through the
 * provider is written to the diary (the library's Room database, PassportDatabase_Impl), and the
 * UploadDiary method reports the counts per method and argument, once.
 */
@RunWith(RobolectricTestRunner::class)
class DiaryUploadTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = TestAccountsGraph(context)
    private val requester = MethodRequestDispatcher(context)
    /**
     * Synchronized because events may be added off the test thread while the test reads and clears
     * the list.
     */
    private val events = Collections.synchronizedList(mutableListOf<Pair<String, Map<String, Any?>>>())
    private val database: PassportDatabase = DatabaseModule().provideDatabase(context)
    /**
     * Set in startProvider(). The screen test also calls it directly to record a road sign.
     */
    private lateinit var scheduler: DiaryReportScheduler

    @Before
    fun startProvider() {
        // The override has to be in place before the flag resolver is handed to the scheduler and
        // the worker. close() clears it so that later tests start without it.
        OverridesStorage(context).setOverrides(mapOf("diary_enabled" to "1"))
        val reporting = ReportingClient(
            object : EventReporter {
                override fun reportError(error: ErrorReport) = Unit
                override fun reportEvent(event: String, params: Map<String, Any?>) {
                    events += event to params
                }
            },
            graph.sessionParams,
            graph.features,
        )
        // One MethodDiaryReporter is shared by the recorder and the upload worker, so both report
        // into the same collecting client.
        val reporter = MethodDiaryReporter(reporting)
        val recorder = DiaryCursorProvider.newInstance(graph.dispatchers, database.getDiaryDao(), reporter)
        scheduler = DiaryReporterProvider.newInstance(graph.flags, graph.clock, recorder, DiaryEntryProvider.newInstance(graph.clock, recorder), graph.dispatchers)
        val wrapper = DiaryDatabaseProvider.newInstance(database.getDiaryEntryDao(), graph.dispatchers)
        val upload = DiaryWorkerProvider.newInstance(graph.dispatchers, graph.flags, wrapper, graph.clock, reporter)
        // Besides the scheduler, the dispatcher gets performers for GetAccountsList and
        // UploadDiary, the only two methods these tests call through the provider.
        val dispatcher = graph.dispatcher(scheduler, AccountsListPerformer(graph.retriever, AccountFilterRepository()), DiaryUploadPerformer(upload))
        // Registers the dispatcher under getMethodPerformDispatcher in the component that
        // PassportDi hands out.
        PassportDi.setComponent(graph.component("getMethodPerformDispatcher" to dispatcher))
        // Creates the provider under the authority that MethodRequestDispatcher addresses for this
        // package, so requester.execute reaches it inside Robolectric.
        Robolectric.buildContentProvider(InternalProvider::class.java).create(MethodRequestDispatcher.authority(context.packageName))
    }

    @After
    fun close() {
        OverridesStorage(context).setOverrides(mapOf("diary_enabled" to null))
        // The database is opened once per test instance in a field initializer, so it has to be
        // closed here.
        database.close()
    }

    @Test
    fun theHostsCallsAreCountedInTheDiaryAndUploadedOnce() {
        val filter = AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()
        // Two identical calls produce two rows in each diary table, which is what the waits below
        // expect.
        repeat(2) { graph.onBinderThread { requester.execute(ApiMethod.GetAccountsListMethod(filter)) }.getOrThrow() }
        awaitRows("diary_method", 2)
        awaitRows("diary_parameter", 2)

        // The value this call returns has to equal the count carried by the dear_diary.upload
        // event.
        val uploaded = graph.onBinderThread { requester.execute(ApiMethod.UploadDiaryMethod) }.getOrThrow()
        // single() fails if the method was reported more than once or not at all, which also
        // checks that both calls were merged into one event.
        val method = events.single { it.first == "dear_diary.methods.GetAccountsList" }.second
        val param = events.single { it.first.startsWith("dear_diary.params.") }.second
        assertEquals("GetAccountsList", method["method"])
        // The comparison goes through toString, so the count passes whether it is stored as a
        // number or as text.
        assertEquals("2", method["count"].toString())
        assertEquals("GetAccountsList", param["method"])
        assertEquals("2", param["count"].toString())
        assertEquals(uploaded.toString(), events.single { it.first == "dear_diary.upload" }.second["count"])

        // Clearing the list lets the second upload be judged alone. Rows that were already
        // uploaded must not produce another method event.
        events.clear()
        graph.onBinderThread { requester.execute(ApiMethod.UploadDiaryMethod) }.getOrThrow()
        assertTrue("sent again: $events", events.none { it.first == "dear_diary.methods.GetAccountsList" })
    }

    /** Calls with different arguments are counted per argument value, not merged under the argument's name. */
    @Test
    fun eachArgumentValueIsCountedApart() {
        val production = AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()
        val testing = AccountsFilter.Builder().setPrimaryEnvironment(Environment.TESTING).build()
        // Two production calls and one testing call write three parameter rows. On upload they
        // give two parameter events, with counts 2 and 1, which sort to "1", "2".
        listOf(production, production, testing).forEach { filter ->
            graph.onBinderThread { requester.execute(ApiMethod.GetAccountsListMethod(filter)) }.getOrThrow()
        }
        awaitRows("diary_parameter", 3)

        graph.onBinderThread { requester.execute(ApiMethod.UploadDiaryMethod) }.getOrThrow()
        val params = events.filter { it.first.startsWith("dear_diary.params.") }.map { it.second["count"].toString() }
        assertEquals(listOf("1", "2"), params.sorted())
    }

    /** A screen and an API method of one name are counted apart, per name and UI flag. */
    @Test
    fun screenAndMethodCallsOfOneNameAreCountedApart() {
        val filter = AccountsFilter.Builder().setPrimaryEnvironment(Environment.PRODUCTION).build()
        repeat(2) { graph.onBinderThread { requester.execute(ApiMethod.GetAccountsListMethod(filter)) }.getOrThrow() }
        // Records a screen under the same name as the API method, adding a third diary_method row.
        // The upload then reports two events of one name, with count 2 for the method and 1 for
        // the screen.
        scheduler.reportRoadSign(object : RoadSign { override val value = "GetAccountsList" }, Bundle(), null)
        awaitRows("diary_method", 3)

        graph.onBinderThread { requester.execute(ApiMethod.UploadDiaryMethod) }.getOrThrow()
        val counts = events.filter { it.first == "dear_diary.methods.GetAccountsList" }.map { it.second["count"].toString() }
        assertEquals(listOf("1", "2"), counts.sorted())
    }

    /** Waits until the diary's writes (made on its IO dispatcher) have put [count] rows into [table]. */
    private fun awaitRows(table: String, count: Int) {
        // Sets a 30-second deadline in nanoseconds. Each round runs main-looper tasks and yields
        // while the diary's dispatchers write.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (rows(table) < count && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
        // Fails if the deadline passed first, or if more rows than expected were written by then.
        assertEquals(count, rows(table))
    }

    /**
     * Counts rows with a raw query through the Room open helper, which bypasses the DAOs under
     * test.
     */
    private fun rows(table: String): Int =
        database.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }
}
