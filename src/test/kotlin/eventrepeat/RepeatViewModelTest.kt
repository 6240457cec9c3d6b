/*
 * Drives RepeatViewModel through its setters as the repeat sheet would, then checks the worded
 * description and the rule handed back. Descriptions come over HTTP from CalendarApiServer through
 * the same repository chain the app's DI builds, so each check polls the main looper until the
 * text arrives. Translations return their own keys, so every expected description starts with
 * Repeat_description_header. To read a result, a test starts collecting events, then calls
 * sendResult and idles the main looper so the emission runs. One MapSink gathers the analytics
 * event names from both trackers for the first test.
 */
package eventrepeat

import android.os.Looper
import app.analytics.sheets.RepeatOptionsAnalytics
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.mapcall.MapSink
import app.repetition.RepetitionDescriptionApi
import app.repetition.RepetitionRepository
import calendar.event.CalendarEvent
import customrepetition.OpenCustomRepetitionUseCase
import analytics.RepetitionSheetTracker
import data.network.NetworkSourceAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.calendarapi.CalendarApiServer
import java.time.DayOfWeek

/**
 * The repeat sheet's view model: it opens on the event's rule, words it through the server's
 * get-repetition-description, follows the choices made, and hands back the rule to save.
 */
@RunWith(RobolectricTestRunner::class)
class RepeatViewModelTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server; describer reads
     * its baseUrl and stop closes it.
     */
    private val server = CalendarApiServer.start()
    /**
     * encodeDefaults sends fields that are left at their defaults, and ignoreUnknownKeys lets
     * responses carry fields the DTOs lack without failing to decode.
     */
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * Only event names are kept and the maps are dropped, so the first test can check names alone.
     */
    private val sent = mutableListOf<String>()
    private val analytics = object : MapSink {
        override fun send(event: String, map: Map<String, Any?>?) {
            sent += event
        }
    }

    // The translations of the app are not in the build: the key stands for its text.
    private val keys = object : MonthSymbols {
        // Both symbol lookups return the key itself, so a localized piece of the description reads
        // as its key.
        override fun getSymbol(month: LocalizedName) = month.key
        override fun getSymbolAt(month: LocalizedName, index: Int) = month.key
        override fun getMonthsGenitive(abbreviated: Boolean) = emptyList<String>()
        override fun getMonthsStandalone() = emptyList<String>()
        override fun getMonthsAbbreviation(isStandAlone: Boolean) = emptyList<String>()
        override fun getMonthsFull() = emptyList<String>()
        override fun getMonthsNarrow() = emptyList<String>()
    }

    /**
     * load does nothing and the state flow always holds true, so the API client sees one fixed
     * state for the whole test.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }

    // The description source as the app's DI builds it: the API client behind the repository.
    private val describer = NetworkSourceAdapter(
        RepetitionRepository(
            api = {
                RepetitionDescriptionApi(
                    baseUrl = server.baseUrl,
                    engine = null,
                    handler = HttpClientPlugins.createAuthorizedInstaller(
                        isDebug = false, json = json, languageProvider = { "en" }, tokenProvider = { "token" },
                        retryTokenCommand = {}, listener = ResultListener { },
                    )::install,
                    checkVPNService = noVpn,
                )
            },
            json = json,
        )
    )

    @After
    fun stop() = server.close()

    /**
     * Polls for up to 200 rounds, about four seconds at most. Each round idles the main looper so
     * posted work runs, compares the description, and sleeps 20 ms so the HTTP call on other
     * threads can finish. The closing assertEquals turns a timeout into a failure that shows the
     * last text seen.
     */
    private fun RepeatViewModel.awaitDescription(text: String) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (state.value.requireUi().description == text) return
            Thread.sleep(20)
        }
        assertEquals(text, state.value.requireUi().description)
    }

    @Test
    fun weeklyRuleIsWordedChangedAndHandedBack() = runBlocking {
        // 2025-03-10T07:00Z is 10:00 on the same day in Moscow, which is a Monday. That is why the
        // weekly rule on Monday matches the start, and why the next test's start is the second
        // Monday of March.
        val viewModel = RepeatViewModel(
            startDate = Instant.parse("2025-03-10T07:00:00Z"),
            repeat = CalendarEvent.Repetition(CalendarEvent.RepetitionType.WEEKLY, each = 1, days = setOf(DayOfWeek.MONDAY)),
            openCustomRepetitionUseCase = OpenCustomRepetitionUseCase(RepetitionSheetTracker(analytics)),
            getRepeatDescriptionUseCase = describer,
            translationsUseCase = keys,
            timeZone = MutableStateFlow(TimeZone.of("Europe/Moscow")),
            reportUseCase = RepeatOptionsAnalytics(analytics),
        )
        assertEquals(EventIntervalTypeUi.WEEKLY, viewModel.state.value.requireUi().options.intervalType)
        viewModel.awaitDescription("Repeat_description_header every week on Monday")

        viewModel.setDays(setOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY))
        viewModel.setInterval(2)
        // An empty choice of days is not taken: one day at least stays.
        viewModel.setDays(emptySet())
        // The wording reflects interval 2 and both days from the first setDays, because the empty
        // set left the days as they were.
        viewModel.awaitDescription("Repeat_description_header every 2 weeks on Monday, Friday")

        // Dispatchers.Unconfined runs the collector at once on this thread until it suspends in
        // first(), so it is already collecting when sendResult emits.
        val result = async(Dispatchers.Unconfined) { viewModel.events.first() }
        viewModel.sendResult()
        shadowOf(Looper.getMainLooper()).idle()
        val repetition = (result.await() as RepeatViewModel.RepeatEvent.SetResult).result
        assertEquals(CalendarEvent.RepetitionType.WEEKLY, repetition.type?.value)
        assertEquals(2L, repetition.each)
        // Days come back as a list in Monday-then-Friday order, and dueDate stays null because no
        // end date was turned on.
        assertEquals(listOf(DayOfWeek.MONDAY, DayOfWeek.FRIDAY), repetition.daysOfWeek)
        assertEquals(null, repetition.dueDate)
        // The check uses containsAll rather than equality, because other events may also be sent;
        // both reporters write into the same sink.
        assertTrue(sent.containsAll(listOf("open_custom_repetition_bottom_sheet", "save_each_picker_repeat_options")))
    }

    @Test
    fun monthlyByWeekdayWithAnEndDate() = runBlocking {
        // With repeat null the sheet opens with no rule, so setRepeatType chooses the type.
        val viewModel = RepeatViewModel(
            startDate = Instant.parse("2025-03-10T07:00:00Z"),
            repeat = null,
            openCustomRepetitionUseCase = OpenCustomRepetitionUseCase(RepetitionSheetTracker(analytics)),
            getRepeatDescriptionUseCase = describer,
            translationsUseCase = keys,
            timeZone = MutableStateFlow(TimeZone.of("Europe/Moscow")),
            reportUseCase = RepeatOptionsAnalytics(analytics),
        )
        viewModel.setRepeatType(EventIntervalTypeUi.MONTHLY)
        viewModel.setMonthMode(EventMonthRepeatTypeUi.IN_WEEK_DAY)
        // Switching to monthly set the end a year after the start; it counts once turned on.
        viewModel.setEndDate(hasDueDate = true)
        // The start, 2025-03-10, is the second Monday of March 2025 (after 3 March), and the end
        // is one year later, 2026-03-10.
        viewModel.awaitDescription("Repeat_description_header every month on second Monday until 2026-03-10")
    }

    // A daily rule switched to weekly keeps the sheet's default day (today's), so the rule handed
    // back is not weekly on no day.
    @Test
    fun dailyRuleSwitchedToWeeklyKeepsADay() = runBlocking {
        val zone = TimeZone.of("Europe/Moscow")
        val viewModel = RepeatViewModel(
            startDate = Instant.parse("2025-03-10T07:00:00Z"),
            repeat = CalendarEvent.Repetition(CalendarEvent.RepetitionType.DAILY, each = 1),
            openCustomRepetitionUseCase = OpenCustomRepetitionUseCase(RepetitionSheetTracker(analytics)),
            getRepeatDescriptionUseCase = describer,
            translationsUseCase = keys,
            timeZone = MutableStateFlow(zone),
            reportUseCase = RepeatOptionsAnalytics(analytics),
        )
        viewModel.setRepeatType(EventIntervalTypeUi.WEEKLY)
        val result = async(Dispatchers.Unconfined) { viewModel.events.first() }
        viewModel.sendResult()
        shadowOf(Looper.getMainLooper()).idle()
        val repetition = (result.await() as RepeatViewModel.RepeatEvent.SetResult).result
        assertEquals(CalendarEvent.RepetitionType.WEEKLY, repetition.type?.value)
        // The expected day comes from the clock in the same zone, not from the start date, so it
        // is whatever weekday the test runs on.
        assertEquals(listOf(Clock.System.now().toLocalDateTime(zone).dayOfWeek), repetition.daysOfWeek)
    }
}
