package conference

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.translations.fallback
import app.meetingroom.LocationsResult.Location
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.di.startFlow
import app.di.stopFlow
import app.di5.SdkInitializer
import app.eventtime.EventEditViewModel
import app.eventtime.createEventEditViewModel
import app.model.ConnectionState
import app.model.NetworkState
import app.network2.AppState
import calendar.event.EventId
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.datetime.Instant
import java.io.File
import standin.calendarapi.Answer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The event's location on its screen: the event's address row opens the location sheet, which builds its view
 * model from the SDK's graph, looks the typed text up on the stand-in API and hands the place
 * tapped back to the event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeLocationSheetTest {

    @get:Rule
    val sheets = PlaceSheetRule()
    private val compose get() = sheets.compose

    @Test
    fun typedPlaceIsFoundAndPicked() {
        sheets.server.store.addLocation("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58")
        sheets.signIn()
        val picked = mutableListOf<String>()
        sheets.show { LocationItem(address = "", onAddressSelect = { picked += it.name }, isExpandable = true) }

        // The event's empty address row opens the location sheet.
        compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.CONFERENCE_ADDRESS)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("tolstogo")
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Lva Tolstogo 16")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Lva Tolstogo 16").performClick()

        compose.runOnIdle {
            assertEquals(listOf("Lva Tolstogo 16"), picked)
        }
    }

    /** The location's map: the event's place shows with a map button that hands its map address on. */
    @Test
    fun placeOpensOnTheMap() {
        val opened = mutableListOf<String>()
        sheets.show { ReadOnlyLocationSimple(Location("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58"), withButton = true, onClick = { opened += it }) }

        compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.LOCATION_ON_THE_MAP)).performClick()

        compose.runOnIdle { assertEquals(listOf("geo:55.73,37.58"), opened) }
    }

    /**
     * Location and attachments from a new event: the place picked in the search (as the event form's address
     * row hands it on) and a file attached are saved with it; the sync sends both, and the server's
     * copy, opened again, lists the file and has its map button open the maps app at that place.
     * A new event with that place and a video meeting opens the maps app at the place too.
     */
    @Test
    fun aNewEventsFileAndPlaceAreSavedAndItsPlaceOpensInTheMapsApp() {
        sheets.server.store.addLocation("Prechistenka 7", "Moscow", "geo:55.74,37.60")
        val sdk = SdkInitializer.getInstance().koin
        val state = sdk.get<AppState>()
        val before = state.networkStateFlow.value
        state.setNetworkState(NetworkState.WIFI)
        state.setConnectionState(ConnectionState.Active)
        sheets.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        startFlow(host.get())
        val event = sdk.createEventEditViewModel(null, null, Instant.parse("2030-05-06T10:00:00Z"), null, null, null, null)
        val meeting = sdk.createEventEditViewModel(null, null, Instant.parse("2030-05-06T12:00:00Z"), null, null, null, null)
        val reopened = mutableStateOf<EventEditViewModel?>(null)
        // The view models load on the main looper, whose clock the waits move on.
        fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }
        try {
            until { event.screenStateFlow.value.ready != null }
            event.onTitleChanged("Map visit")
            event.attachmentHelper.onFilesSelected(listOf(File(host.get().filesDir, "route.pdf").apply { writeText("Route") }.path))
            sheets.show {
                val opened = reopened.value
                if (opened == null) LocationItem(address = "", onAddressSelect = event.placeHelper::setLocation, isExpandable = true)
                else ReadOnlyLocationSimple(opened.placeHelper.uiState.collectAsState().value.location, withButton = true, onClick = opened::showLocation)
            }
            compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.CONFERENCE_ADDRESS)).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("prechistenka")
            until { compose.onAllNodes(hasText("Prechistenka 7")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Prechistenka 7").performClick()
            until { event.attachmentHelper.getAttachmentFiles().isNotEmpty() }
            event.saveAndClose()

            // The sync sends the new event; the server keeps the place's uri and the file with it.
            fun saved(name: String = "Map visit") = (sheets.server.store.call("get-events", JsonObject(emptyMap())) as Answer.Ok).data.jsonObject
                .getValue("events").jsonArray.map { it.jsonObject }.singleOrNull { it["name"]?.jsonPrimitive?.content == name }
            until { saved()?.get("conferenceUrl")?.jsonPrimitive?.content == "geo:55.74,37.60" }
            assertEquals("route.pdf", saved()!!.getValue("attachments").jsonArray.single().jsonObject["fileName"]?.jsonPrimitive?.content)
            val id = saved()!!.getValue("id").jsonPrimitive.long
            compose.runOnUiThread { reopened.value = sdk.createEventEditViewModel(EventId.createPlain(id, null), null, null, null, null, null, null) }
            until { compose.onAllNodes(hasText("Prechistenka 7")).fetchSemanticsNodes().isNotEmpty() }
            until { reopened.value!!.attachmentHelper.state.value.attachments.map { it.fileName } == listOf("route.pdf") }
            compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.LOCATION_ON_THE_MAP)).performClick()

            until { shadowOf(host.get()).peekNextStartedActivity() != null }
            assertEquals("yandexmaps://maps.yandex.ru/?uri=" + Uri.encode("geo:55.74,37.60"), shadowOf(host.get()).nextStartedActivity.dataString)

            // The server gives the field to the meeting's link: the place keeps no uri and opens at its address.
            until { meeting.screenStateFlow.value.ready != null }
            meeting.onTitleChanged("Map call")
            meeting.placeHelper.setLocation(Location("Prechistenka 7", "Moscow", "geo:55.74,37.60"))
            meeting.veltevanHelper.setGenerateVeltevan(true)
            meeting.saveAndClose()
            until { saved("Map call")?.get("isVeltevanMeeting")?.jsonPrimitive?.content == "true" }
            val call = saved("Map call")!!.getValue("id").jsonPrimitive.long
            reopened.value!!.viewModelScope.cancel()
            compose.runOnUiThread { reopened.value = sdk.createEventEditViewModel(EventId.createPlain(call, null), null, null, null, null, null, null) }
            until { reopened.value!!.screenStateFlow.value.ready?.event?.name == "Map call" && reopened.value!!.placeHelper.uiState.value.location.name == "Prechistenka 7" }
            compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.LOCATION_ON_THE_MAP)).performClick()
            until { shadowOf(host.get()).peekNextStartedActivity() != null }
            assertEquals("yandexmaps://maps.yandex.ru/?uri=" + Uri.encode("Prechistenka 7"), shadowOf(host.get()).nextStartedActivity.dataString)
        } finally {
            stopFlow()
            host.pause().stop().destroy()
            event.viewModelScope.cancel()
            meeting.viewModelScope.cancel()
            reopened.value?.viewModelScope?.cancel()
            state.setNetworkState(before)
        }
    }
}
