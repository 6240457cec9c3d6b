package app.calendar.monthgrid

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import calendar.month3.MonthSmContainerScreen

/**
 * The month behind the month-sm flag (the user config's isEnableMonthSm): the list of months,
 * each as rows of weeks with the days' events as dots or rows (calendar.month3).
 */
@Composable
fun NewMonthSchedule(navController: NavController) {
    MonthSmContainerScreen(navController)
}
