package app.calendar.year

import android.app.Application
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import app.analytics.Analytics
import app.calendar.screen.CalendarTabRule
import app.calendar.text.DateFormatContext
import app.calendar.time.formatDate
import app.calendar.time.isInCurrentYear
import app.datetime.DateFormats
import app.di5.SdkInitializer
import app.localization.LocalizedString
import app.localization.MonthSymbols
import calendar.month.MonthInfo
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.TestSdk
import app.calendar4.CalendarViewModel as TabDates

/**
 * The year view through the calendar tab's own routes: the day title opens the month, the month's year
 * title the year, and a month tapped in the year opens that month. The month and the year
 * report their opening.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class YearTabTest {

    @get:Rule
    val tab = CalendarTabRule()

    @Test
    fun dayTitleMonthYearAndBackToTheTappedMonth() {
        tab.startTab("year_tab", extra = module {
            single<Analytics> {
                object : Analytics {
                    override fun reportEvent(name: String, params: Map<String, Any?>?) = Unit
                    override fun reportError(name: String, message: String?, e: Throwable?) = Unit
                }
            }
        })
        tab.showTab()
        val zone = TimeZone.currentSystemDefault()
        val now = Clock.System.now()
        val locale = tab.context.resources.configuration.locales[0]
        val title = formatDate(now, DateFormats.dayTitle(DateFormatContext(locale)), isInCurrentYear(zone, now))
        val events = TestSdk.analyticsSince()
        tab.compose.onNode(hasText(title) and hasClickAction()).performClick()

        val dates = GlobalContext.get().get<TabDates>()
        val year = dates.monthInfoState.value.year
        tab.compose.waitUntil(30_000) { tab.compose.onAllNodes(hasText(year.toString()) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        tab.compose.onNode(hasText(year.toString()) and hasClickAction()).performClick()

        // The first March on the year's list is the shown year's.
        val march = SdkInitializer.getInstance().koin.get<MonthSymbols>().getSymbol(LocalizedString.MARCH)
        tab.compose.waitUntil(30_000) { tab.compose.onAllNodesWithText(march).fetchSemanticsNodes().isNotEmpty() }
        // The month and the year each told the analytics stand-in once that they opened.
        assertEquals(listOf(1, 1), listOf("open_month_screen", "open_year_screen").map { name -> events().count { it == name } })
        tab.compose.onAllNodesWithText(march)[0].performClick()
        tab.compose.waitForIdle()
        assertEquals(MonthInfo(year, 3), dates.monthInfoState.value)
    }
}
