/*
 * Composes the Notifications screen over a RemindersHolder with no reminders, clicks the remind-me
 * text and then save. It checks that the holder's labels gain one mobile reminder 15 minutes
 * before, and that the report use case saw both the opening call and the saving call. Koin is
 * started before each test with the key-echoing MonthSymbols and the proxy report, and it is
 * stopped afterwards, with the holder's scope cancelled. Node texts come from the fallback
 * translations, which the screen uses in inspection mode.
 */
package notifications

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import app.design.compose.DesignSystem
import app.reminder.ReminderText
import app.strings.CalendarText
import app.translations.fallback
import app.localization.LocalizedName
import app.localization.MonthSymbols
import app.ui.factory.RemindersHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reminder.Reminder
import report.NotificationsReportUseCase
import java.lang.reflect.Proxy

/**
 * Reminders on their screen: an event with no reminders offers "remind me"; the reminder sheet opens
 * with the default (push, 15 minutes before) and saving it hands the reminder to the event's holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsSheetTest {

    /**
     * Sits inside the rule chain, so the activity is registered before the rule starts.
     */
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // The compose rule launches ComponentActivity, which must be listed in Robolectric's
            // package manager.
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    // The translations of the app are not in the build: the key stands for its text.
    private val keys = object : MonthSymbols {
        // Every symbol lookup returns its key, and every month list is empty.
        override fun getSymbol(month: LocalizedName) = month.key
        override fun getSymbolAt(month: LocalizedName, index: Int) = month.key
        override fun getMonthsGenitive(abbreviated: Boolean) = emptyList<String>()
        override fun getMonthsStandalone() = emptyList<String>()
        override fun getMonthsAbbreviation(isStandAlone: Boolean) = emptyList<String>()
        override fun getMonthsFull() = emptyList<String>()
        override fun getMonthsNarrow() = emptyList<String>()
    }

    /**
     * Names of the methods called on report, in call order.
     */
    private val reported = mutableListOf<String>()
    /**
     * A dynamic proxy records the name of each interface method called without implementing them
     * one by one. equals and hashCode are answered so the proxy can be compared and hashed, and
     * every other call returns null.
     */
    private val report = Proxy.newProxyInstance(
        NotificationsReportUseCase::class.java.classLoader, arrayOf(NotificationsReportUseCase::class.java),
    ) { proxy, method, args ->
        when (method.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> 0
            else -> { reported += method.name; null }
        }
    } as NotificationsReportUseCase

    /**
     * Runs the holder's coroutines on the main thread, driven by the Robolectric looper; it is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        // Registers the same instances that the test passes to the holder.
        startKoin { modules(module { single<MonthSymbols> { keys }; single<NotificationsReportUseCase> { report } }) }
    }

    @After
    fun tearDown() {
        scope.cancel()
        // Koin is global, so stopping it lets the next test start its own.
        stopKoin()
    }

    @Test
    fun remindMeOpensTheSheetAndSaveAddsTheDefaultReminder() {
        // Empty reminders with editing allowed, so the screen offers remind me.
        val holder = RemindersHolder(
            innerReminders = flowOf(emptyList()),
            notificationsCanEdit = flowOf(true),
            isAllDay = flowOf(false),
            isCorpFlow = flowOf(false),
            viewModelScope = scope,
            translationsUseCase = keys,
            isCorp = false,
            notificationsReportUseCase = report,
        )
        compose.setContent {
            // The strings come from the bundled translations, as in previews, not from a started SDK.
            CompositionLocalProvider(LocalInspectionMode provides true) {
                DesignSystem.theme(isDark = false) { Notifications(holder, isAllDay = false) }
            }
        }

        // The same source the screen reads in inspection mode, so the node texts match.
        val texts = MonthSymbols.companion.fallback()
        compose.onNodeWithText(texts.getSymbol(ReminderText.REMIND_ME)).performClick()
        compose.onNodeWithText(texts.getSymbol(CalendarText.SAVE)).performClick()
        // Settles composition, runs the main-looper work posted by save, then settles the
        // recomposition that work causes.
        compose.waitForIdle()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        compose.waitForIdle()

        assertEquals(
            listOf(Reminder(reminder.ReminderChannel.Mobile, Reminder.Trigger.SimpleTrigger(Reminder.Duration.DurationMinutes(15)))),
            holder.getLabels(),
        )
        // containsAll ignores order and any other calls.
        assertTrue(reported.containsAll(listOf("openEventNotificationSettings", "saveEventNotification")))
    }
}
