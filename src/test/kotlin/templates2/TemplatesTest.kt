package templates2

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.calendar.screen.CalendarTabRule
import app.calendar4.CalendarViewModel
import app.design.compose.DesignSystem
import app.di5.SdkInitializer
import app.localization.MonthSymbols
import app.network2.AppState
import app.strings.TemplatesStrings
import app.templates.TemplatesDataStore
import calendar.event.CalendarEvent
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Creating an event from the templates panel, and the panel's own off switch: a tapped template asks
 * the host to open a new event filled from it (the birthday: all day on the tab's selected day,
 * every year); the close button hides the panel and has the host show its tooltip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplatesTest {

    @get:Rule
    val tab = CalendarTabRule()

    private val scope = MainScope()

    @After
    fun tearDown() {
        SdkInitializer.getInstance().koin.get<AppState>().clearRequest()
        scope.cancel()
    }

    // The collectors run on the main thread, which the test holds: its queue is run while waiting.
    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun templateOpensANewEventAndCloseHidesThePanel() {
        tab.startTab("templates_test")
        val sdk = SdkInitializer.getInstance().koin
        val appState = sdk.get<AppState>()
        val symbols = sdk.get<MonthSymbols>()
        val tooltips = mutableListOf<Unit>()
        scope.launch { appState.refreshFlow.collect { tooltips += it } }
        tab.compose.setContent { DesignSystem.theme(isDark = false) { Templates() } }

        tab.compose.onNodeWithText(symbols.getSymbol(TemplatesStrings.Birthday)).performClick()
        val model = appState.requestFlow.value?.initialModel
        assertEquals("${symbols.getSymbol(TemplatesStrings.BirthdayEmoji)} ${symbols.getSymbol(TemplatesStrings.Birthday)}", model?.title)
        assertEquals(true, model?.isAllDay)
        assertEquals(GlobalContext.get().get<CalendarViewModel>().dayState.value, model?.start)
        assertEquals(CalendarEvent.RepetitionType.YEARLY, model?.repetitionRule?.type?.value)

        // The store is observed before the write (see the README on DataStore's race).
        val store = sdk.get<TemplatesDataStore>()
        var shown: Boolean? = null
        scope.launch { store.observeShowTemplates().collect { shown = it } }
        tab.compose.waitUntil(10_000) { idleMain(); shown == true }
        tab.compose.onNodeWithContentDescription(symbols.getSymbol(TemplatesStrings.HideTemplates)).performClick()
        tab.compose.waitUntil(10_000) { idleMain(); tooltips.isNotEmpty() && shown == false }

        // Shown again for the other tests of the SDK's graph.
        scope.launch { store.setTemplatesDisabled(true) }
        tab.compose.waitUntil(10_000) { idleMain(); shown == true }
    }
}
