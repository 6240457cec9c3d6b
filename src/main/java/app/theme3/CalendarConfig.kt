/*
 * Collects what a calendar component is built with into one value: context, lifecycle and account
 * provider are required, and every other collaborator has a default, so callers pass only the ones
 * they replace.
 */
package app.theme3

import android.content.Context
import androidx.lifecycle.Lifecycle
import app.analytics4.AnalyticsProvider
import app.analytics4.NoOpAnalytics
import app.calendar5.DisabledCalendarSendEmailHandler
import app.calendar5.EventFilter
import calendar.AccountProvider
import calendar.tap.CalendarTapUserHandler
import calendar.tap.NoCalendarTapHandler
import calendar2.CalendarTapHandler
import calendar2.CalendarTapNoOpHandler
import calendar3.CalendarCheckVpnService
import calendar3.NoCalendarCheckVpnService
import theme2.ThemeProvider

data class CalendarConfig(
    val context: Context,
    val lifecycle: Lifecycle,
    val accountProvider: AccountProvider,
    val analyticsProvider: AnalyticsProvider = NoOpAnalytics(),
    val themeProvider: ThemeProvider = ThemeStateHolder(),
    val sendEmailHandler: EventFilter = DisabledCalendarSendEmailHandler(),
    val tapUserHandler: CalendarTapUserHandler = NoCalendarTapHandler(),
    val tapMeetingRoomHandler: CalendarTapHandler = CalendarTapNoOpHandler(),
    val calendarCheckVPNService: CalendarCheckVpnService = NoCalendarCheckVpnService(),
    val embeddingMode: String = "",
)
