/*
 * Composable helpers that turn calendar values into display text: a title and a second-button
 * label for the recurring-event edit dialog, a weekday-plus-date label, and a label for each theme
 * choice, all resolved through getString during composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.datetime.DateFormats
import app.strings.CalendarText
import app.strings.MarksText
import app.theme.ThemeState.Theme
import app.time.period.CalendarDate
import calendar.ui.core.fullLabel
import calendar.ui.core.getString

@Composable
fun recurringEditTitle(isRecurrent: Boolean): String {
    // A non-recurrent event gets its title from the marks strings rather than the calendar
    // strings.
    return if (isRecurrent) {
        getString(CalendarText.EDIT_RECURRENT_EVENT_ALERT_CORP)
    } else {
        getString(MarksText.SaveEventMarkAlertDialog)
    }
}

@Composable
fun recurringEditSecondButtonText(thisAndFuture: Boolean): String {
    return if (thisAndFuture) {
        getString(CalendarText.THIS_AND_FUTURE)
    } else {
        getString(CalendarText.ALL)
    }
}

@Composable
fun CalendarDate.semanticDayOfWeekLabel(): String {
    val fullLabel = dayOfWeek.fullLabel()
    val date = DateFormats.formatDate(date = this)
    // The weekday name and the formatted date are joined with no separator between them.
    return "$fullLabel$date"
}

@Composable
fun Theme.themeLabel(): String {
    // This when has no else branch, so adding a Theme value stops compiling until a label is added
    // here.
    return when (this) {
        Theme.DARK -> getString(CalendarText.THEME_DARK)
        Theme.LIGHT -> getString(CalendarText.THEME_LIGHT)
        Theme.SYSTEM -> getString(CalendarText.THEME_SYSTEM)
    }
}
