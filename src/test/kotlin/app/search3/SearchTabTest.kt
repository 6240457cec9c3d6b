/*
 * Drives the calendar tab's search end to end under Robolectric. The rule signs in first, and the
 * test then seeds one event on the API server's store and starts the search tab with extra Koin
 * bindings taken from the SDK graph. It then types into the search field and waits for the event's
 * title, and replaces the query to wait for the no-results title. Every label used to find a node
 * comes from MonthSymbols rather than a literal, so the lookups match the localized text.
 */
package app.search3

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.calendar.screen.CalendarTabRule
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import app.strings.CalendarText
import app.strings.SearchStrings
import kotlinx.datetime.Instant
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import kotlin.time.Duration.Companion.hours

/**
 * Event search through the calendar tab: the top bar's search opens the search screen, which finds the
 * stand-in server's event by its title through the SDK graph's event search, and says so when
 * nothing matches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTabTest {

    @get:Rule
    val tab = CalendarTabRule()

    @Test
    fun searchFindsAnEventByItsTitleAndSaysWhenNothingMatches() {
        tab.signIn()
        // The Koin instance of the SDK graph; each extra binding below resolves its type through
        // it when the screen first asks for that type, since single blocks run lazily.
        val sdk = SdkInitializer.getInstance().koin
        // The event runs one hour, from 09:00 to 10:00 UTC; start and end are sent as ISO-8601
        // strings from Instant.toString().
        val start = Instant.parse("2030-05-06T09:00:00Z")
        TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", "Quarterly planning")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        })
        // The search screen's parts, which the app's container does not bind yet, from the SDK graph.
        tab.startTab("search_tab", extra = module {
            // Each binding returns sdk.get() with the type argument inferred from the declared
            // single<T>.
            single<event.search.EventSearchRepository> { sdk.get() }
            single<layers.flow.ObserveLayersUseCase> { sdk.get() }
            single<app.calendar4.NetworkListener> { sdk.get() }
            single<app.marks.sync.MarksRepository> { sdk.get() }
            single<app.userconfig.UserConfigUseCase> { sdk.get() }
        })
        tab.showTab()
        val symbols = sdk.get<MonthSymbols>()
        val search = symbols.getSymbol(CalendarText.SEARCH_HINT)
        // waitUntil polls for up to 30 000 ms; onAllNodes is used because fetchSemanticsNodes on
        // no match returns an empty list instead of failing as onNode would.
        tab.compose.waitUntil(30_000) { tab.compose.onAllNodesWithContentDescription(search).fetchSemanticsNodes().isNotEmpty() }
        tab.compose.onNodeWithContentDescription(search).performClick()

        // The search field is found as the one node with a set-text action; onNode fails if more
        // than one node matches.
        tab.compose.onNode(hasSetTextAction()).performTextInput("planning")
        // "planning" is a substring of the title, so this only passes if the search matches part
        // of the title, and the wait covers an asynchronous query.
        tab.compose.waitUntil(30_000) { tab.compose.onAllNodesWithText("Quarterly planning").fetchSemanticsNodes().isNotEmpty() }

        // Replacement rather than input, since performTextInput would append "zzqx" to "planning".
        tab.compose.onNode(hasSetTextAction()).performTextReplacement("zzqx")
        val none = symbols.getSymbol(SearchStrings.NoResultsTitle)
        tab.compose.waitUntil(30_000) { tab.compose.onAllNodesWithText(none).fetchSemanticsNodes().isNotEmpty() }
    }
}
