package app.availability2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.work.impl.WorkManagerImpl
import androidx.compose.ui.test.hasText
import app.design.compose.DesignSystem
import app.di.create
import app.intervals.IntervalDetailsBottomSheet
import app.netcache.ListProcessor
import app.netcache.UserSettings
import app.session.SessionSource
import app.userconfig.ConfigRepository
import app.userconfig.UserConfigUseCase
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.qualifier.named
import sdk.dependencies.SdkDependencies
import conference.PlaceSheetRule
import di.DiContainer
import org.junit.Rule
import app.di5.SdkInitializer
import calendar.event.CalendarEvent
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.calendarapi.Answer

/**
 * The meeting-time finder's view model as its sheet builds it from the SDK's graph, over
 * the busy intervals the stand-in API computes from its events.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvailabilityViewModelTest {

    @get:Rule
    val sheet = PlaceSheetRule()
    private val compose get() = sheet.compose
    private val server get() = sheet.server
    private var viewModel: AvailabilityViewModel? = null

    @After
    fun tearDown() {
        viewModel?.viewModelScope?.cancel()
        WorkManagerImpl.setDelegate(null)
    }

    private fun <T> await(block: suspend () -> T): T = runBlocking {
        var result: Result<T> = Result.failure(IllegalStateException("not tried"))
        try {
            withTimeout(30_000) {
                do {
                    shadowOf(Looper.getMainLooper()).idle()
                    result = runCatching { block() }
                    if (result.isFailure) delay(20)
                } while (result.isFailure)
            }
        } catch (e: TimeoutCancellationException) {
            throw AssertionError("state ${viewModel?.uiState?.value}", result.exceptionOrNull())
        }
        result.getOrThrow()
    }

    private fun signIn() {
        sheet.signIn()
        // Other tests put their own container in DiContainer; the program's is the SDK's.
        DiContainer.koinApplication = SdkInitializer.getInstance()
    }

    private fun createEvent(start: String, end: String): Long {
        val answer = server.store.call("create-event", buildJsonObject { put("start", start); put("end", end); put("name", "Busy") })
        return ((answer as Answer.Ok).data as kotlinx.serialization.json.JsonObject)["showEventId"].toString().toLong()
    }

    @Test
    fun findsBusyTimeMovesTheFrameAndSavesIt() {
        signIn()
        // A day of its own: the stand-in's events of other classes are the user's busy time too.
        val busy = createEvent("2030-03-11T10:00:00Z", "2030-03-11T11:00:00Z")
        // The event being moved (at the frame's hour) is no busy time of its own participants.
        val moved = createEvent("2030-03-11T09:00:00Z", "2030-03-11T10:00:00Z")
        val vm = AvailabilityViewModel.create(
            moved,
            listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", server.store.userEmail)),
            Instant.parse("2030-03-11T09:00:00Z"),
            Instant.parse("2030-03-11T10:00:00Z"),
            TimeZone.UTC,
        ).also { viewModel = it }

        // The day's busy interval is laid out in hours on the user's row.
        val row = await { vm.uiState.value.params.intervals.single().also { check(it.isNotEmpty()) } }.single()
        assertEquals(10f, row.start)
        assertEquals(11f, row.end)
        assertEquals(listOf(busy), row.events.map { it.eventId })
        assertEquals(9f..10f, vm.uiState.value.params.frameInterval)
        assertFalse(vm.uiState.value.params.isSaveButtonEnabled)

        // A tap on the interval shows who is busy with which event.
        vm.onSlotTapped(10.5f, 0)
        val details = vm.uiState.value.params.showIntervalDetailsDialog!!
        assertEquals(server.store.userEmail, details.userEvents.single().user.email)
        assertEquals(busy, details.userEvents.single().intervalEvents.single().eventId)
        vm.clearLoading()

        // Dragging the frame by two hours lands it past the busy hour, and saving gives its instants.
        vm.onFrameDragged(2f)
        vm.onFrameDragStopped()
        await { check(vm.uiState.value.params.isSaveButtonEnabled) }
        assertEquals(11f..12f, vm.uiState.value.params.frameInterval)
        vm.onSaveClick()
        assertEquals(
            Instant.parse("2030-03-11T11:00:00Z")..Instant.parse("2030-03-11T12:00:00Z"),
            vm.uiState.value.params.saveInterval,
        )

        // The next day has no busy time.
        vm.onNextDayClick()
        await { check(vm.uiState.value.params.intervals.single().isEmpty() && !vm.uiState.value.params.isLoading) }
        assertTrue(vm.uiState.value.params.date.startsWith("12 "))
    }

    /** The details sheet of a tapped interval lists the busy user's event with its title and time. */
    @Test
    fun intervalDetailsNameTheBusyEvent() {
        signIn()
        createEvent("2030-03-05T14:00:00Z", "2030-03-05T15:30:00Z")
        val vm = AvailabilityViewModel.create(
            null,
            listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", server.store.userEmail)),
            Instant.parse("2030-03-05T09:00:00Z"),
            Instant.parse("2030-03-05T10:00:00Z"),
            TimeZone.UTC,
        ).also { viewModel = it }
        await { check(vm.uiState.value.params.intervals.single().isNotEmpty()) }
        vm.onSlotTapped(14.5f, 0)

        // The details sheet the graph opens for them lists the event under the user's name.
        val params = vm.uiState.value.params.showIntervalDetailsDialog!!
        compose.setContent {
            DesignSystem.theme(isDark = false) { IntervalDetailsBottomSheet(params, onDismiss = {}) }
        }
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Busy")).fetchSemanticsNodes().isNotEmpty() }
        // The sheet writes the time in the device's zone.
        fun local(time: String) = java.time.Instant.parse("2030-03-05T$time:00Z").atZone(java.time.ZoneId.systemDefault()).toLocalTime()
        assertTrue(compose.onAllNodes(hasText("${local("14:00")} - ${local("15:30")}")).fetchSemanticsNodes().isNotEmpty())
    }

    /**
     * The finder's working hours: a participant who works 09:00-18:00 in Moscow (UTC+3, no summer
     * time) is off before 06:00 and after 15:00 of a day shown in UTC.
     */
    @Test
    fun workingHoursOfAParticipantInAnotherZoneAreShownInTheDaysZone() {
        server.store.features[WORK_DAY] = 1
        signIn()
        val koin = SdkInitializer.getInstance().koin
        fun refreshConfig() = runBlocking { koin.get<ConfigRepository>().refreshConfig(koin.get<SessionSource>().userStateOf.value!!) }
        try {
            refreshConfig()
            await { check(koin.get<UserConfigUseCase>().config.value?.featureFlags?.isEnableGridMeetingAvailabilityHolidayWorkDay == true) }
            val inMoscow = object : ListProcessor {
                override suspend fun process(list: List<String>) = list.map { email ->
                    UserSettings(TimeZone.of("Europe/Moscow"), email, null, null, null, null, null, null, "09:00", "18:00", null, null, null, null, null)
                }
            }
            @Suppress("UNCHECKED_CAST")
            val vm = AvailabilityViewModel(
                eventId = null,
                users = listOf(CalendarEvent.User(PlaceSheetRule.UID, "Ann", server.store.userEmail)),
                availabilityIntervalsRepository = koin.get(),
                timeZone = TimeZone.UTC,
                userTimeZoneFlow = koin.get<StateFlow<*>>(named(SdkDependencies.SdkTimeZone.name)) as StateFlow<TimeZone>,
                intervalStart = Instant.parse("2030-03-13T09:00:00Z"),
                intervalEnd = Instant.parse("2030-03-13T10:00:00Z"),
                socialAvatarsRepository = koin.get(),
                translationsUseCase = koin.get(),
                eventsBriefRepository = koin.get(),
                holidaysRepository = koin.get(),
                usersSettingsRepository = inMoscow,
                currentAccount = koin.get<SessionSource>().userStateOf,
                userConfigUseCase = koin.get(),
                availabilityIntervalsReportUseCase = koin.get(),
                fetchAvatarsUseCase = koin.get(),
            ).also { viewModel = it }

            val hours = await { vm.uiState.value.params.workHours.single() }
            assertEquals(listOf(0f to 6f, 15f to 24f), hours.notWorkIntervals.map { it.start to it.end })
        } finally {
            server.store.features.remove(WORK_DAY)
            refreshConfig()
        }
    }

    private companion object {
        const val WORK_DAY = "enableGridMeetingAvailabilityHolidayWorkDay"
    }
}
