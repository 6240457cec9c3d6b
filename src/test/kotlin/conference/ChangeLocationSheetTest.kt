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
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import standin.calendarapi.Answer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Job 45 on its screen: the event's address row opens the location sheet, which builds its view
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

    /** Job 45, the map: the event's place shows with a map button that hands its map address on. */
    @Test
    fun placeOpensOnTheMap() {
        val opened = mutableListOf<String>()
        sheets.show { ReadOnlyLocationSimple(Location("Lva Tolstogo 16", "Moscow", "geo:55.73,37.58"), withButton = true, onClick = { opened += it }) }

        compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.LOCATION_ON_THE_MAP)).performClick()

        compose.runOnIdle { assertEquals(listOf("geo:55.73,37.58"), opened) }
    }

    /**
     * Job 45 from the event: an event opened for editing gets the place picked in the search (as
     * the event form's address row hands it on) and is saved; the sync sends it, and the server's
     * copy, opened again, has its map button open the maps app at that place.
     */
    @Test
    fun aSavedEventsPlaceOpensInTheMapsApp() {
        sheets.server.store.addLocation("Prechistenka 7", "Moscow", "geo:55.74,37.60")
        val created = sheets.server.store.call("create-event", buildJsonObject {
            put("name", "Map trip")
            put("start", "2030-05-06T10:00:00Z")
            put("end", "2030-05-06T11:00:00Z")
        }) as Answer.Ok
        val id = created.data.jsonObject.getValue("showEventId").jsonPrimitive.long
        val sdk = SdkInitializer.getInstance().koin
        val state = sdk.get<AppState>()
        val before = state.networkStateFlow.value
        state.setNetworkState(NetworkState.WIFI)
        state.setConnectionState(ConnectionState.Active)
        sheets.signIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        startFlow(host.get())
        val event = sdk.createEventEditViewModel(EventId.createPlain(id, null), null, null, null, null, null, null)
        val reopened = mutableStateOf<EventEditViewModel?>(null)
        // The view models load on the main looper, whose clock the waits move on.
        fun until(condition: () -> Boolean) = compose.waitUntil(30_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }
        try {
            until { event.screenStateFlow.value.ready?.event?.name == "Map trip" }
            event.setEditMode(true)
            event.onTitleChanged("Map visit")
            sheets.show {
                val opened = reopened.value
                if (opened == null) LocationItem(address = "", onAddressSelect = event.placeHelper::setLocation, isExpandable = true)
                else ReadOnlyLocationSimple(opened.placeHelper.uiState.collectAsState().value.location, withButton = true, onClick = opened::showLocation)
            }
            compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.CONFERENCE_ADDRESS)).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("prechistenka")
            until { compose.onAllNodes(hasText("Prechistenka 7")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Prechistenka 7").performClick()
            event.saveAndClose()

            // The sync sends the change; the server keeps the place's uri with the event.
            until { sheets.server.store.event(id)?.get("conferenceUrl")?.jsonPrimitive?.content == "geo:55.74,37.60" }
            compose.runOnUiThread { reopened.value = sdk.createEventEditViewModel(EventId.createPlain(id, null), null, null, null, null, null, null) }
            until { compose.onAllNodes(hasText("Prechistenka 7")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(MonthSymbols.companion.fallback().getSymbol(CalendarText.LOCATION_ON_THE_MAP)).performClick()

            until { shadowOf(host.get()).peekNextStartedActivity() != null }
            assertEquals("yandexmaps://maps.yandex.ru/?uri=" + Uri.encode("geo:55.74,37.60"), shadowOf(host.get()).nextStartedActivity.dataString)
        } finally {
            stopFlow()
            host.pause().stop().destroy()
            event.viewModelScope.cancel()
            reopened.value?.viewModelScope?.cancel()
            state.setNetworkState(before)
        }
    }
}
