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
        sheets.show { LocationItem(address = "", onAddressSelect = { picked += it }, isExpandable = true) }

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
}
