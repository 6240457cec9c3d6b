package app.calendar.di

import android.app.Application
import api.query.AccountEnv
import api.query.AccountProvider
import api.query.AccountState
import app.calendar.screen.CalendarTabRule
import app.period.SearchItemUi
import app.period.SearchViewModel
import di.resolveViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import kotlin.time.Duration.Companion.hours

/**
 * The calendar tab's services at the program's start: the app's container as the program starts
 * it (AppModule2.start, with calendarTabModule) hands the tab's search the calendar SDK's event
 * search, layers, marks, toasts and user config, so a signed-in user's search finds the server's
 * event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarTabServicesTest {

    @get:Rule
    val tab = CalendarTabRule()

    private object NoAccounts : AccountProvider {
        override val state = MutableStateFlow<AccountState>(AccountState.Unauthorized)
        override suspend fun awaitFirstState(): AccountState = state.value
        override suspend fun isCurrent(uid: Long) = false
        override suspend fun setCurrentAccount(uid: Long, env: AccountEnv) = Unit
        override suspend fun hardLogout(uid: Long, env: AccountEnv) = Unit
        override suspend fun resolveLoginName(login: String, domain: String, uid: Long) = login
    }

    @Test
    fun theProgramsGraphServesTheTabsSearch() {
        val start = Clock.System.now() + 2.hours
        TestSdk.apiServer().store.call("create-event", buildJsonObject {
            put("name", "Graph retrospective")
            put("start", start.toString())
            put("end", (start + 1.hours).toString())
        })
        tab.signIn()
        TestSdk.startApp(tab.context, NoAccounts)

        val viewModel = resolveViewModel(SearchViewModel)
        viewModel.setQuery("graph retro")

        tab.compose.waitUntil(30_000) {
            viewModel.state.value.ui.listItems.any { it is SearchItemUi.EventUi && it.title == "Graph retrospective" }
        }
    }
}
