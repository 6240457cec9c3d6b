package solreLin

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import app.userconfig.UserConfigUseCase
import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import app.calendar.data.EventDatabase
import app.di5.SdkInitializer
import app.eventtime.EventEditViewModel
import app.eventtime.createEventEditViewModel
import app.localization.LocalizedString
import app.di5.ServiceLocator
import app.marks.sync.Mark
import app.marks.sync.MarksRepository
import app.session.SessionSource
import app.userconfig.ConfigRepository
import calendar.CalendarAccount
import calendar.CalendarPassportAccount
import calendar.DateKind
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.AfterClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import settings.TestSdk
import standin.calendarapi.CalendarApiServer
import kotlin.time.Duration.Companion.hours

/**
 * The event's mark sheet as the event sheet's header opens it, over the marks of the event's view
 * model built from the calendar SDK's graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeEventMarkBottomSheetTest {

    private val compose = createComposeRule()

    /**
     * The outer rule runs first, so the activity the compose rule launches is registered in
     * Robolectric's package manager before that launch.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val koin = run {
        server
        TestSdk.account.value = CalendarAccount("token", CalendarPassportAccount(UID, DateKind.PROD, "Ann", null, null, null, "ann@example.org", false, false))
        TestSdk.start(ApplicationProvider.getApplicationContext())
        SdkInitializer.getInstance().koin
    }
    /**
     * This is the server the graph was started with, which may belong to an earlier test;
     * apiServer starts it again on that port if it was closed.
     */
    private val sdkServer by lazy { TestSdk.apiServer() }
    private var viewModel: EventEditViewModel? = null

    // Marks are on for a user whose config has them; the flag is the server's, shared by the
    // process's graph, so it is put back (and the config fetched again) after the test.
    private fun refreshConfig() = runBlocking {
        // Throws if no user state is present, so it needs the signed-in session.
        koin.get<ConfigRepository>().refreshConfig(koin.get<SessionSource>().userStateOf.value!!)
    }

    /**
     * Returns the first non-null result of block, draining the main looper before each try and
     * sleeping 20 ms after it; once 30 seconds pass it throws AssertionError with what.
     */
    private fun <T : Any> await(what: String, block: () -> T?): T {
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError(what)
            Thread.sleep(20)
        }
    }

    @After
    fun tearDown() {
        viewModel?.viewModelScope?.cancel()
        // remove returns the old value, so the config is fetched again only when the test had set
        // the flag.
        if (sdkServer.store.features.remove(FLAG) != null) refreshConfig()
        WorkManagerImpl.setDelegate(null)
    }

    /** A mark of mine picked in the event's mark sheet is saved with the viewed event. */
    @Test
    fun marksAnEvent() {
        // Waits until the graph's session is UID before the config is fetched for that user.
        compose.waitUntil(30_000) { koin.get<SessionSource>().sessionStateOf.value == UID }
        sdkServer.store.features[FLAG] = 1
        refreshConfig()
        // The mark has id 31, and the final check looks for that id on the event.
        runBlocking { koin.get<MarksRepository>().syncMarks(listOf(Mark(31, "Focus", "#ff8800", false, 0))) }
        val start = Instant.parse("2030-03-04T09:00:00Z")
        val event = runBlocking {
            koin.get<EventDatabase>().insertUserEvent(UID, EventCreate(EventCreate.createId(), EventType.USER, start, start + 1.hours, name = "Deep work", attachments = null))
        }
        // Kept so that tearDown can cancel its scope.
        val vm = koin.createEventEditViewModel(EventId.fromEvent(event), null, null, null, null, null, null).also { viewModel = it }
        val holder = vm.marksHelper
        // takeIf turns false into null, so await keeps polling; the message shows the fetched
        // flags if it times out.
        await("marks turned on: ${koin.get<UserConfigUseCase>().config.value?.featureFlags}") { holder.isEnabled().value.takeIf { it } }
        await("my marks listed: ${holder.state.value.marks}") { holder.state.value.marks.firstOrNull { it.name == "Focus" } }

        // The header's mark opens the sheet through the holder, which then shows it.
        holder.trySaveState()
        compose.setContent {
            val state by holder.state.collectAsState()
            // The sheet is composed only while the state asks for it.
            if (state.showChangeEventMarkBottomSheet) ChangeEventMarkBottomSheet(holder, holder::setRemoveHiddenMarks)
        }
        compose.onNodeWithText("Focus").performClick()
        compose.onNodeWithText(ServiceLocator.pushTokenRepository.getSymbol(LocalizedString.SAVE)).performClick()

        // Reloads the event from the database until its default mark has id 31.
        compose.waitUntil(30_000) {
            runBlocking { koin.get<EventDatabase>().loadEvents(UID, listOf(EventId.fromEvent(event)), true) }
                .any { it.marks?.default?.id == 31L }
        }
    }

    companion object {
        private const val UID = 7L
        private const val FLAG = "enableSolreLinMobile"

        @JvmStatic
        @AfterClass
        fun signOut() {
            // Later test classes start signed out.
            TestSdk.account.value = null
            TestSdk.restarted?.close()
            TestSdk.restarted = null
        }

        private val server = CalendarApiServer.start()
    }
}
