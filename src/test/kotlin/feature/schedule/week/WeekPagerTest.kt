package feature.schedule.week

import android.app.Application
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.test.core.app.ApplicationProvider
import app.calendar.di.calendarTabModule
import app.calendar.di.createMainViewModel
import app.calendar.screen.LocalCalendarViewModel
import calendar.pending.CalendarViewModel
import app.datetime.DateFormats
import app.design.compose.DesignSystem
import days.DayKind
import kotlinx.datetime.Clock
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toLocalDateTime
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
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
import settings.TestSdk
import java.io.File
import kotlin.time.Duration.Companion.hours

/**
 * The week strip above the day schedule: the page of the focused week shows its seven days,
 * with the user's holidays from the schedule's holiday map, and a tapped day becomes the selected
 * day of the whole tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeekPagerTest {

    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @After
    fun tearDown() {
        stopKoin()
        // The test graph started WorkManager, which keeps its instance in a static field.
        WorkManagerImpl.setDelegate(null)
    }

    /** The tab's graph started as the schedule screen has it, and its shared view model. */
    private fun startTab(storeName: String): CalendarViewModel {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TestSdk.start(context)
        val store = PreferenceDataStoreFactory.create { File(context.filesDir, "$storeName.preferences_pb") }
        startKoin {
            modules(calendarTabModule, module {
                single<Context> { context }
                single<DataStore<Preferences>> { store }
            })
        }
        return CalendarViewModel.createMainViewModel()
    }

    /** The week pager on [page], over the tab's shared view model, as the schedule screen shows it. */
    private fun showWeekPager(shared: CalendarViewModel, page: Int, kinds: Map<LocalDate, DayKind>) {
        compose.setContent {
            DesignSystem.theme(isDark = false) {
                CompositionLocalProvider(LocalCalendarViewModel provides shared) {
                    WeekPager(rememberPagerState(page) { 100_000 }, kinds)
                }
            }
        }
    }

    @Test
    fun aTappedDayOfTheWeekBecomesTheSelectedDay() {
        val shared = startTab("week_pager")
        val zone = shared.timeZone.value
        val today = Clock.System.now().toLocalDateTime(zone).date
        // The week page of today, as the schedule screen opens it: its days are 7*page to 7*page+6.
        val page = today.toEpochDays() / 7
        val other = LocalDate.fromEpochDays(page * 7 + if (today.toEpochDays() % 7 == 0) 1 else 0)
        showWeekPager(shared, page, mapOf(other to DayKind.HOLIDAY))

        val day = compose.onNodeWithContentDescription(DateFormats.formatDate(other), substring = true)
        day.assertIsNotSelected().performClick()
        compose.waitForIdle()

        assertEquals(other.atStartOfDayIn(zone), shared.focusedDay.value)
        compose.onNodeWithContentDescription(DateFormats.formatDate(other), substring = true).assertIsSelected()
    }

    @Test
    fun aDayChosenInTheZoneIsTheSelectedDayItself() {
        val shared = startTab("week_pager_zone")
        val zone = shared.timeZone.value
        val today = Clock.System.now().toLocalDateTime(zone).date
        val page = today.toEpochDays() / 7
        // A day of today's week page other than today and other than a Monday.
        val other = (0..6).map { LocalDate.fromEpochDays(page * 7 + it) }
            .first { it != today && it.dayOfWeek != DayOfWeek.MONDAY }
        showWeekPager(shared, page, emptyMap())

        // Noon of that day in the calendar's zone.
        shared.selectDayInZone(other.atStartOfDayIn(zone).plus(12.hours))
        compose.waitForIdle()

        assertEquals(other.atStartOfDayIn(zone), shared.focusedDay.value)
        compose.onNodeWithContentDescription(DateFormats.formatDate(other), substring = true).assertIsSelected()
    }
}
