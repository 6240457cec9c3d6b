package app.calendar.monthgrid

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.calendar.common.ScheduleSurface
import app.calendar.common.navigateReplacing
import app.calendar.month.MonthSchedule
import app.calendar.screen.CalendarRoute
import app.calendar.theme.AppTheme

/** The month behind the new-month flag; it shows the same month grid and day list as the old one. */
@Composable
fun NewMonthSchedule(navController: NavController) {
    ScheduleSurface {
        MonthSchedule(
            { navController.navigateReplacing(CalendarRoute.Month.route) },
            navController,
            Modifier.padding(horizontal = AppTheme.spacing.medium),
        )
    }
}
