/*
 * Builds LayersViewModel2 over a real pair of repositories: LayersRepositoryImpl talks to
 * CalendarApiServer, and LayersRepository2 joins it with a database cache. First a Work calendar
 * is created on the server, the layers are fetched for uid 1, and the view model opens on that
 * calendar. The test then walks the delete sheet: it turns move off, clicks delete, cancels, turns
 * move on and deletes. Fakes record toasts, published update reasons and report calls, so the
 * final checks can compare each one in order.
 */
package layers

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.analytics.calendar.DeleteLayerBottomSheetReportUseCase
import app.api.HttpClientPlugins
import app.api.ResultListener
import app.api.StatefulSource
import app.calendar.data.CalendarDatabaseCache
import app.calendar.data.CalendarRepositoryImpl
import app.calendar.importer2.LayerApi
import app.calendar.importer2.LayersRepositoryImpl
import app.calendar.layer.CalendarLayerCreate
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.EventRepeatOption
import app.calendar4.NetworkListener
import app.calendar4.ToastContent
import app.database2.DatabaseContext
import app.layers.LayersRepository2
import app.layers2.RemoveLayerUseCase
import app.localization.MonthSymbols
import app.translations.fallback
import busy.BusyPolicy
import calendar.layer.UserLayer
import calendar.refresh.EventUpdateSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import layers.flow.LayersFlowProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repeat.data.NetworkRepeatSource
import standin.calendarapi.CalendarApiServer

/**
 * Deleting a calendar from its delete sheet. The sheet offers the other calendars that take
 * events as where this one's events go; deleting goes to the stand-in calendar API, refreshes the
 * local list and tells the schedule that a layer is gone.
 */
@RunWith(RobolectricTestRunner::class)
class LayersViewModel2Test {

    private val server = CalendarApiServer.start()
    private val json = Json { encodeDefaults = true; ignoreUnknownKeys = true }
    /**
     * load does nothing and the state flow always holds true.
     */
    private val noVpn = object : StatefulSource {
        override suspend fun load() = Unit
        override fun getStateFlow(): StateFlow<Boolean> = MutableStateFlow(true)
    }
    private val remote = LayersRepositoryImpl(
        api = {
            LayerApi(
                baseUrl = server.baseUrl,
                engine = null,
                configure = HttpClientPlugins.createAuthorizedInstaller(
                    isDebug = false,
                    json = json,
                    languageProvider = { "en" },
                    tokenProvider = { "token" },
                    retryTokenCommand = {},
                    listener = ResultListener { },
                )::install,
                checkVPNService = noVpn,
            )
        },
        json = json,
        getLayersAnalyticsUseCase = { },
    )
    private val layers = LayersRepository2(
        run {
            // The application context must be set before DatabaseContext.create runs, which is why
            // both calls sit inside run in this order.
            DatabaseContext.setAppContext(ApplicationProvider.getApplicationContext())
            CalendarRepositoryImpl(CalendarDatabaseCache(DatabaseContext.create { }, false), json)
        },
        remote,
    )
    /**
     * This is the same uid 1 used for the fetch in the test, so the view model observes the layers
     * fetched for it.
     */
    private val uid = MutableStateFlow(1L)
    private val toasts = mutableListOf<ToastContent>()
    private val published = mutableListOf<EventUpdateSource.UpdateReason>()
    /**
     * Report calls are stored as text in call order, so the last assertion checks the sequence as
     * well as the content.
     */
    private val reported = mutableListOf<String>()

    @After
    fun stop() = server.close()

    /**
     * Each of up to 200 rounds advances the main looper clock by 20 ms to run due tasks, reads the
     * value, and sleeps 20 ms for network threads. On timeout it returns the last read without
     * asserting, so the caller's assertion shows what was there.
     */
    private fun <T> awaitValue(read: () -> T, until: (T) -> Boolean): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS)
            val value = read()
            if (until(value)) return value
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun deletesTheCalendarMovingItsEventsToTheChosenOne() {
        val work = runBlocking {
            remote.insert(
                CalendarLayerCreate(
                    name = "Work", color = "#62bb71", busynessStatus = BusyPolicy.FREE,
                    defaultEventVisibility = EventRepeatOption.PARTICIPANTS, defaultEventsDurationMinutes = 30,
                    isDefault = false, notifications = null, notifyAboutEventChanges = null,
                    type = CalendarLayerType.USER, remindUndecided = null, participants = null, feedUrl = null,
                )
            )
            // Fetches for uid 1 through the same use case that the view model gets as
            // fetchLayersUseCase.
            RemoveLayerUseCase(layers).fetch(1L)
            // The sheet opens on the server's copy of Work, which carries the assigned id; single
            // fails if the name is not unique.
            remote.loadAll().single { it.name == "Work" }
        }
        val viewModel = LayersViewModel2(
            initialLayer = work,
            uid = uid,
            layerDeleteUseCase = NetworkRepeatSource(remote),
            fetchLayersUseCase = RemoveLayerUseCase(layers),
            translationsUseCase = MonthSymbols.companion.fallback(),
            toastService = NetworkListener { toasts += it },
            updateCalendarEventsService = object : EventUpdateSource {
                override fun publish(reason: EventUpdateSource.UpdateReason) { published += reason }
                // handleUpdate goes through publish, so both routes end up in published.
                override suspend fun handleUpdate(reason: EventUpdateSource.UpdateReason): Any = publish(reason)
                override fun updates(): Flow<EventUpdateSource.Update> = emptyFlow()
            },
            observeLayersUseCase = LayersFlowProvider(layers, uid),
            deleteLayerBottomSheetReportUseCase = object : DeleteLayerBottomSheetReportUseCase {
                override fun onDeleteSheetOpened(layer: UserLayer) { reported += "opened ${layer.name}" }
                override fun onShowCancelDialog() { reported += "confirm" }
                override fun onHideCancelDialog() { reported += "cancel" }
                override fun onLayerDeleted(layer: UserLayer, anotherLayer: UserLayer?) {
                    reported += "deleted ${layer.name} to ${anotherLayer?.name}"
                }
                override fun onMoveToAnotherToggled(isEnabled: Boolean) { reported += "move $isEnabled" }
                override fun onAnotherLayerSelected(layer: UserLayer) = Unit
            },
        )

        // The only other calendar is offered and chosen as where the events go.
        val offered = awaitValue({ viewModel.state.value }) { (it as UiState.Ui).layers.isNotEmpty() } as UiState.Ui
        // Work itself is not offered; the only other calendar is Main.
        assertEquals(listOf("Main"), offered.layers.map { it.name })
        assertEquals("Main", offered.selectedLayer?.name)
        assertTrue(offered.isMoveToAnotherLayer)

        // Without moving, the first click only asks for confirmation; cancelling keeps the sheet.
        viewModel.onPopupVisibilityChanged(false)
        viewModel.onDeleteClicked()
        assertTrue((viewModel.state.value as UiState.Ui).showLayerDeletingAlertDialog)
        viewModel.onCancelDelete()
        viewModel.onPopupVisibilityChanged(true)

        viewModel.onDeleteClicked()
        // With move back on, this click deletes at once, and the loop waits for the state to reach
        // Finished.
        assertEquals(UiState.Finished, awaitValue({ viewModel.state.value }) { it == UiState.Finished })
        // Reloaded from the server, only Main is left.
        assertEquals(listOf("Main"), runBlocking { remote.loadAll() }.map { it.name })
        assertEquals(listOf(EventUpdateSource.UpdateReason.LayerDeleted), published)
        // single() requires exactly one toast, and that toast must be a success.
        assertEquals(ToastContent.ToastVariant.SUCCESS, toasts.single().variant)
        // The exact order of report calls is: opening, move off, dialog shown, dialog hidden, move
        // on, then the delete naming both calendars.
        assertEquals(
            listOf("opened Work", "move false", "confirm", "cancel", "move true", "deleted Work to Main"),
            reported,
        )
    }
}
