package app.eventtime

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.data.EventDatabase
import app.di5.SdkInitializer
import app.util3.EditingLevel
import app.attachments2.DownloadItem
import app.email2.EmailParams
import app.network2.AppEvent
import app.network2.AppState
import calendar.event.Attachment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.lordania.ReplayTypeSection
import app.lordania.RepeatState
import app.datetime.DateFormats
import app.di6.create
import app.meetingroom.MeetingRoomViewModel
import app.offices.FetchOfficesUseCase
import app.lordania.RepetitionState
import app.util3.AvailabilityStatus
import app.visibility.EventVisibility
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventVisibility
import reminder.Reminder
import reminder.ReminderChannel
import calendar.event.EventAvailability
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import kotlin.time.Duration.Companion.hours
import java.time.Duration
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import app.session.SessionSource
import app.layers2.FetchLayersUseCase
import app.model.NetworkState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.Answer
import standin.calendarapi.CalendarApiServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

/**
 * The event sheet's view model as its route builds it from the calendar SDK's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventEditViewModelTest {

    private val koin: Koin = run {
        server
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(ApplicationProvider.getApplicationContext())
        // Offline, as the class's stored drafts must stay drafts (an earlier test may have left the device online).
        SdkInitializer.getInstance().koin.get<AppState>().setNetworkState(NetworkState.NOT_CONNECTED)
        SdkInitializer.getInstance().koin
    }
    // The SDK's session follows the host's account on its own scope.
    private val signedIn: Koin by lazy {
        await { check(koin.get<SessionSource>().sessionStateOf.value == UID) }
        koin
    }
    private val start = Instant.parse("2030-03-04T09:00:00Z")
    private var viewModel: EventEditViewModel? = null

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
                    // The main looper's clock moves on with each try, so work delayed on it (the
                    // model's debounced calendars) runs within the wait, not whenever another
                    // thread moves the clock.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                    result = runCatching { block() }
                    if (result.isFailure) delay(20)
                } while (result.isFailure)
            }
        } catch (e: TimeoutCancellationException) {
            throw AssertionError("state ${viewModel?.screenStateFlow?.value}", result.exceptionOrNull())
        }
        result.getOrThrow()
    }

    private fun createNew(): EventEditViewModel =
        signedIn.createEventEditViewModel(null, null, start, null, null, null, null).also { viewModel = it }

    private fun saveAndFind(vm: EventEditViewModel, name: String): CalendarEvent {
        vm.onTitleChanged(name)
        vm.saveAndClose()
        await { check(vm.screenStateFlow.value is EventUiState.Closing) }
        return await { koin.get<EventDatabase>().observeEvents(UID, true).first().single { it.name == name } }
    }

    /** A new event gets its title and is saved into the user's events; the sheet closes. */
    @Test
    fun createsAnEvent() {
        val vm = createNew()
        assertEquals(EditingLevel.CREATING, vm.screenStateFlow.value.ready?.editMode)

        assertEquals(start, saveAndFind(vm, "Planning").startTs)
    }

    /**
     * A new event starts with a push reminder (and an all-day e-mail one, which a timed
     * event does not keep); one added before saving is saved with it.
     */
    @Test
    fun savesReminders() {
        val vm = createNew()
        await { check(vm.remindersHelper.getLabels().size == 2) }
        vm.remindersHelper.addReminder(
            Reminder(ReminderChannel.EMail, Reminder.Trigger.SimpleTrigger(Reminder.Duration.DurationMinutes(15))),
        )
        await { check(vm.remindersHelper.getLabels().size == 3) }

        val channels = saveAndFind(vm, "Call").notifications.orEmpty().map { it.channel.value }
        assertEquals(
            setOf(CalendarEventNotification.Type.MOBILE, CalendarEventNotification.Type.EMAIL),
            channels.toSet(),
        )
        assertEquals(2, channels.size)
    }

    /**
     * A weekly rule picked in the repeat sheet is worded (by the server's description) and
     * saved with the new event, on the weekday the event starts.
     */
    @Test
    fun setsTheRepeatRule() {
        val vm = createNew()
        val repeat = vm.repeatOptionsHelper
        repeat.selectType(ReplayTypeSection.ReplayType.EveryWeek)
        // Worded by the server, or told that it could not be: either way no longer loading.
        val worded = await { repeat.description.value.also { check(it is RepetitionState.Value || it is RepetitionState.Failed) } }
        assertEquals(CalendarEvent.RepetitionType.WEEKLY, worded.repetition?.type?.value)

        val saved = saveAndFind(vm, "Weekly sync").repetition!!
        assertEquals(CalendarEvent.RepetitionType.WEEKLY, saved.type?.value)
        assertEquals(listOf(start.toLocalDateTime(TimeZone.UTC).dayOfWeek), saved.daysOfWeek)
    }

    /** Another time zone keeps the start's wall-clock time, now in the new zone. */
    @Test
    fun picksTheEventTimeZone() {
        val vm = createNew()
        val before = vm.screenStateFlow.value.ready!!.timeRange
        val wallClock = before.startTime.toLocalDateTime(before.userTimeZone)

        vm.onTimeZoneChanged("Asia/Tokyo")
        val after = vm.screenStateFlow.value.ready!!.timeRange
        assertEquals(TimeZone.of("Asia/Tokyo"), after.eventTimeZone)
        assertEquals(wallClock, after.startTime.toLocalDateTime(after.eventTimeZone))
    }

    private fun openStored(
        name: String,
        repetition: CalendarEvent.Repetition? = null,
        attendees: List<CalendarEvent.User>? = null,
        attachments: List<Attachment>? = null,
    ): Pair<EventEditViewModel, CalendarEvent> {
        val event = runBlocking {
            koin.get<EventDatabase>().insertUserEvent(
                UID, EventCreate(
                    EventCreate.createId(), EventType.USER, start, start + 1.hours, name = name, repetition = repetition,
                    attendees = attendees, attachments = attachments,
                ),
            )
        }
        val vm = signedIn.createEventEditViewModel(EventId.fromEvent(event), null, null, null, null, null, null)
        viewModel = vm
        await { check(vm.screenStateFlow.value.ready?.event?.name == name) }
        return vm to event
    }

    // The stored copy the change wrote (a draft the sync sends next).
    private fun stored(event: CalendarEvent, changed: (CalendarEvent) -> Boolean) = await {
        koin.get<EventDatabase>().loadEvents(UID, listOf(EventId.fromEvent(event)), true).first(changed)
    }

    /** An event opened for viewing is switched to editing, renamed and saved. */
    @Test
    fun editsAnEvent() {
        val (vm, event) = openStored("Sync")
        assertEquals(EditingLevel.NOT_EDITING, vm.screenStateFlow.value.ready?.editMode)

        vm.setEditMode(true)
        assertEquals(EditingLevel.FULL_EDITING, vm.screenStateFlow.value.ready?.editMode)
        vm.onTitleChanged("Retro")
        vm.saveAndClose()
        await { check(vm.screenStateFlow.value is EventUiState.Closing) }

        assertEquals(event.startTs, stored(event) { it.name == "Retro" }.startTs)
    }

    /** My availability and the event's visibility, changed while editing, are saved. */
    @Test
    fun savesAvailabilityAndVisibility() {
        val (vm, event) = openStored("Review")
        vm.setEditMode(true)
        vm.onAvailabilityChanged(AvailabilityStatus.AVAILABLE)
        vm.onVisibilityChanged(EventVisibility.VISIBILITY_PARTICIPANTS_ONLY)
        vm.saveAndClose()
        await { check(vm.screenStateFlow.value is EventUiState.Closing) }

        val saved = stored(event) { it.availability?.value == EventAvailability.AVAILABLE }
        assertEquals(CalendarEventVisibility.PARTICIPANTS, saved.visibility?.value)
    }

    /** An occurrence of a series is detached from it after the sheet asks which to change. */
    @Test
    fun detachesAnOccurrence() {
        val (vm, event) = openStored("Standup", CalendarEvent.Repetition(CalendarEvent.RepetitionType.DAILY, 1))

        vm.onDetachClicked()
        assertEquals(true, vm.screenStateFlow.value.ready?.isDetachSeriesDialogShown)
        vm.detachEvent()
        await { check(vm.screenStateFlow.value is EventUiState.Deleted) }

        assertEquals(false, stored(event) { it.syncStatus == CalendarEvent.SyncStatus.DETACHED }.applyToFuture)
    }

    /** Deleting a single event asks first, then marks it deleted; the sheet ends deleted. */
    @Test
    fun deletesAnEvent() {
        val (vm, event) = openStored("Lunch")

        vm.onDeleteClicked()
        assertEquals(true, vm.screenStateFlow.value.ready?.isDeleteDialogShown)
        vm.deleteEvent()
        await { check(vm.screenStateFlow.value is EventUiState.Deleted) }
        // A late edit (such as the calendars' list coming in) leaves it deleted, so the sheet closes.
        vm.onTitleChanged("Late")
        assertEquals(true, vm.screenStateFlow.value is EventUiState.Deleted)

        // Kept as a draft marked deleted until the sync sends the deletion.
        val deleted = stored(event) { it.syncStatus == CalendarEvent.SyncStatus.DELETED }
        assertEquals(true, deleted.isDraft)
    }

    // The next event of [action]'s kind that the SDK hands its host, once [action] has run.
    private inline fun <reified T : AppEvent> hostEventAfter(crossinline action: () -> Unit): AppEvent = runBlocking {
        val next = async(Dispatchers.Unconfined) { koin.get<AppState>().eventFlow.first { it is T } }
        action()
        withTimeout(30_000) { next.await() }
    }

    /** A stored event's file is listed in its attachments; tapping it opens its link. */
    @Test
    fun opensAnAttachment() {
        val file = Attachment("plan.pdf", "https://disk.example.org/plan.pdf", 2048)
        val (vm, _) = openStored("Files", attachments = listOf(file))
        val holder = vm.attachmentHelper
        val item = await { holder.state.value.attachments.single() }
        assertEquals(DownloadItem.SynchronizedItem("plan.pdf", file.url, 2048), item)

        assertEquals(AppEvent.OpenLink(file.url), hostEventAfter<AppEvent.OpenLink> { holder.onAttachmentClicked(item) })
    }

    /** Writing to the participants hands the host an e-mail to them, but not to me. */
    @Test
    fun emailsTheParticipants() {
        val (vm, _) = openStored(
            "Review",
            attendees = listOf(CalendarEvent.User(email = "bob@example.org"), CalendarEvent.User(UID, "Ann", "ann@example.org")),
        )
        val to = await { vm.attendeesHelper.organizerOptions.value.also { check(it.isNotEmpty()) } }

        val sent = hostEventAfter<AppEvent.SendEmail> { vm.sendEmail(EmailParams(to, "Review")) }
        assertEquals(AppEvent.SendEmail(EmailParams(listOf("bob@example.org"), "Review")), sent)
    }

    /** Sharing an event I view hands the host its link to copy: its page, its start and its calendar. */
    @Test
    fun copiesTheEventsLink() {
        signedIn
        val created = TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", "Offsite")
            put("start", "2030-05-08T09:00:00Z")
            put("end", "2030-05-08T10:00:00Z")
        }) as Answer.Ok
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        val vm = signedIn.createEventEditViewModel(EventId.createPlain(id, null), null, null, null, null, null, null).also { viewModel = it }
        val ready = await { vm.screenStateFlow.value.ready!!.also { check(it.event?.name == "Offsite") } }
        assertEquals(EditingLevel.NOT_EDITING, ready.editMode)

        val link = (hostEventAfter<AppEvent.CopyText> { vm.onShareClicked() } as AppEvent.CopyText).text
        assertEquals(true, link.startsWith("https://"))
        assertEquals(true, link.contains("/event/$id?applyToFuture=0&event_date=2030-05-08T"))
        assertEquals(true, link.endsWith("&layerId=${ready.layerId}"))
    }

    /**
     * A public event of another organizer's, which I am not in and may not change, opens
     * for adding; added to a calendar of mine, it is stored in it (a change the sync sends).
     */
    @Test
    fun addsAPublicEvent() {
        signedIn
        val sdkServer = TestSdk.apiServer()
        val created = sdkServer.store.call("create-event", buildJsonObject {
            put("name", "Open lecture")
            put("visibility", "everyone")
            // A day of its own: the server's events are the user's busy time in other tests.
            put("start", "2030-05-06T09:00:00Z")
            put("end", "2030-05-06T10:00:00Z")
        }) as Answer.Ok
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        // Seen by another user: none of the organizer's rights and no layer of mine.
        sdkServer.store.changeEvent(id) { JsonObject(it - "actions" - "layerId") }

        // My calendars, as the sync has them.
        runBlocking { koin.get<FetchLayersUseCase>().fetch(UID) }
        val vm = signedIn.createEventEditViewModel(EventId.createPlain(id, null), null, null, null, null, null, null).also { viewModel = it }
        val ready = await { vm.screenStateFlow.value.ready!!.also { check(it.layers.isNotEmpty()) } }
        assertEquals(EditingLevel.PUBLIC_ADDING, ready.editMode)
        val layer = ready.layers.first().id
        vm.onLayerSelected(layer)
        vm.saveLayer()
        await { check(vm.screenStateFlow.value is EventUiState.Closing) }

        assertEquals(layer, await { koin.get<EventDatabase>().observeEvents(UID, true).first().single { it.name == "Open lecture" } }.layerId)
    }

    /**
     * A weekly event's room reads back as its room; the rooms sheet's search offers another
     * alone, which replaces it; busy in the series' third week, it brings the busy sheet, whose
     * "report a problem" cuts the series that the next save sends with the new room.
     */
    @Test
    fun replacesTheRoomOfAWeeklyEvent() {
        signedIn
        // Editing a series asks the network.
        koin.get<AppState>().setNetworkState(NetworkState.WIFI)
        val store = TestSdk.apiServer().store
        store.addOffice(44, "Morozov", "Moscow")
        store.addRoom(44, "sirius@rooms.example.com", "Sirius")
        store.addRoom(44, "vega@rooms.example.com", "Vega")
        fun emails(vararg email: String) = JsonArray(email.map { JsonPrimitive(it) })
        store.call("do-reserve-resources", buildJsonObject {
            put("reservationId", 900); put("emails", emails("vega@rooms.example.com")); put("start", "2030-03-18T10:00:00Z"); put("end", "2030-03-18T11:00:00Z")
        })
        val created = store.call("create-event", buildJsonObject {
            put("name", "Weekly review"); put("start", "2030-03-04T10:00:00Z"); put("end", "2030-03-04T11:00:00Z")
            put("repetition", buildJsonObject { put("type", "weekly"); put("each", 1); put("weeklyDays", "mon") })
            put("attendees", emails("sirius@rooms.example.com"))
        }) as Answer.Ok
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        val vm = signedIn.createEventEditViewModel(EventId.createPlain(id, null), null, null, null, null, null, null).also { viewModel = it }
        val place = vm.placeHelper
        val sirius = await { place.uiState.value.meetingRooms.single() }
        assertEquals("sirius@rooms.example.com", sirius.email)
        vm.setEditMode(true)
        vm.onEditSeries()
        val ready = await { vm.screenStateFlow.value.ready!!.also { check(it.editMode == EditingLevel.FULL_EDITING) } }

        runBlocking { koin.get<FetchOfficesUseCase>().execute(UID) }
        val sheet = MeetingRoomViewModel.create(ready.timeRange, ready.layerId ?: 0, id, emptyList(), null)
        sheet.setSearchQuery("veg")
        val vega = await { sheet.getUiState().value.locations.suggestMeetingRooms!!.single().also { check(it.name == "Vega") } }
        place.deleteMeetingRoom(sirius)
        place.setRooms(listOf(vega))
        vm.saveAndClose()
        await { check(place.uiState.value.showMeetingRoomBusyBottomSheet is RepeatState.Available) }
        place.reportProblem()
        await { checkNotNull(vm.repeatOptionsHelper.getRepeat()?.dueDate) }
        vm.saveAndClose()
        await { check(vm.screenStateFlow.value is EventUiState.Closing) }

        val saved = store.event(id)!!
        assertEquals(listOf(vega.email), saved.getValue("resources").jsonArray.map { it.jsonObject.getValue("resource").jsonObject.getValue("email").jsonPrimitive.content })
        val cut = DateFormats.parseDate("2030-03-18")!!.toLocalDateTime(TimeZone.UTC).date.toString()
        assertEquals(cut, saved.getValue("repetition").jsonObject.getValue("dueDate").jsonPrimitive.content)
        sheet.viewModelScope.cancel()
    }

    companion object {
        private const val UID = 7L

        @JvmStatic
        @AfterClass
        fun signOut() {
            TestSdk.account.value = null
        }

        // One stand-in server for the class: the SDK's graph, started once, keeps its address.
        private val server = CalendarApiServer.start()
    }
}
