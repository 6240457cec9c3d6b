/*
 * Tests AddressBottomSheetViewModel over EventSearchRepository and RemoteApi against
 * CalendarApiServer, recording analytics event names in sent. Each test adds locations to the
 * server's store, builds a view model, and waits for a Success result of the location search
 * before saving. With typed text, saving first raises the add-address alert and needs
 * onReportConfirmed before the state is Finished. With blank text, saving finishes at once.
 */
package app.meetingroom

import android.os.Looper
import analytics.AddressAnalytics
import app.analytics.sheets.AddLocationAnalytics
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.mapcall.MapSink
import app.mapping.RemoteApi
import app.mapping.ReservationApi
import app.search.EventSearchRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.calendarapi.CalendarApiServer
import java.time.Duration

/**
 * Setting an event's address: the address sheet's view model looks the typed text up
 * through the location search di4 binds (EventSearchRepository over RemoteApi) on the stand-in
 * API, and saving new text asks to confirm before the sheet finishes.
 */
@RunWith(RobolectricTestRunner::class)
class AddressBottomSheetViewModelTest {

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * Event names in the order both analytics fakes report them.
     */
    private val sent = mutableListOf<String>()

    private val network = RemoteApi(
        api = {
            ReservationApi(
                server.baseUrl,
                null,
                HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false, json = json, languageProvider = { "ru" }, tokenProvider = { "token" },
                    retryTokenCommand = {}, listener = ResultListener { },
                )::install,
                object : StatefulSource {
                    override suspend fun load() = Unit
                    override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
                },
            )
        },
        json = json,
    )

    /**
     * A fresh view model per test; the third constructor argument is null.
     */
    private fun viewModel() = AddressBottomSheetViewModel(
        object : AddressAnalytics {
            override fun openAddressBottomSheet() { sent += "open" }
        },
        EventSearchRepository(network),
        null,
        AddLocationAnalytics(object : MapSink {
            // Records only the event name; the parameter map is dropped.
            override fun send(event: String, map: Map<String, Any?>?) { sent += event }
        }),
    )

    @After
    fun stop() = server.close()

    /**
     * Up to 200 times, runs the main looper for 50 ms and sleeps 10 ms, returning the first
     * non-null read. It throws after roughly 12 seconds without one.
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            Thread.sleep(10)
        }
        error("no result")
    }

    @Test
    fun typedAddressIsLookedUpAndConfirmedOnSave() {
        server.store.addLocation("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58")
        server.store.addLocation("Nevsky 1", "Saint Petersburg", "geo:59.93,30.31")
        val vm = viewModel()

        // onEmailChanged takes the address text. The lower-case tolstogo matches only the Moscow
        // location, by part of its name.
        vm.onEmailChanged("tolstogo")
        val found = await { (vm.getLocationsState().value as? LocationsResult.Success)?.locations }
        assertEquals(listOf(LocationsResult.Location("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58")), found)

        vm.onSavePressed()
        // Saving typed text does not finish yet; it shows the add-address alert.
        assertEquals(MeetingRoomDialogType.ADD_ALERT_DIALOG, vm.getEmailFlow().value.ui.showAddingAddressCancelAlertDialog)
        vm.onReportConfirmed()
        assertEquals(AddAddressState.Finished(AddAddressState.Ui("tolstogo")), vm.getEmailFlow().value)
        // open comes from the view model's setup and the confirm event from onReportConfirmed. No
        // event is sent for the search or the save itself.
        assertEquals(listOf("open", "confirm_alert_dialog_add_location_event_bottom_sheet"), sent)
    }

    @Test
    fun blankTextFindsNothingAndSavesWithoutAsking() {
        server.store.addLocation("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58")
        val vm = viewModel()
        // The first lookup runs with the empty text: no place matches it.
        assertEquals(emptyList<LocationsResult.Location>(), await { (vm.getLocationsState().value as? LocationsResult.Success)?.locations })
        // With no text the save finishes straight away, with no alert step.
        vm.onSavePressed()
        assertEquals(AddAddressState.Finished(AddAddressState.Ui("")), vm.getEmailFlow().value)
    }
}
