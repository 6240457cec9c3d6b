/*
 * Reports actions in the event repeat-options screens to the MapSink. These include the repeat
 * button and edit menu, the interval-type, each and end-date pickers, the month repeat type,
 * weekday selection and the custom repetition sheet. Enum arguments become fixed lowercase keys
 * through exhaustive when blocks, weekday sets are joined by name, and replay types use their
 * toKey extension. Every method sends one event, and the class keeps no state.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.lordania.ReplayTypeSection
import app.lordania.toKey
import eventrepeat.EventIntervalTypeUi
import eventrepeat.EventMonthRepeatTypeUi
import java.time.DayOfWeek

class RepeatOptionsAnalytics(private val analytics: MapSink) {
    /**
     * Weekdays are reported by their java.time enum names, such as MONDAY, not by localized text.
     */
    private fun DayOfWeek.text() = name

    fun repeatOptionsButtonClick() {
        analytics.send("repeat_options_button_click")
    }

    fun repeatOptionsEditMenuDismiss() {
        analytics.send("repeat_options_edit_menu_dismiss")
    }

    fun openIntervalTypePickerRepeatOptions() {
        analytics.send("open_interval_type_picker_repeat_options")
    }

    fun closeIntervalTypePickerRepeatOptions() {
        analytics.send("close_interval_type_picker_repeat_options")
    }

    fun saveIntervalTypePickerRepeatOptions(
        type: EventIntervalTypeUi,
        monthRepeatType: EventMonthRepeatTypeUi?
    ) {
        // A missing month repeat type is dropped rather than sent as null, because listOfNotNull
        // keeps only the pairs that are present before toMap. MONTHLY with IN_WEEK_DAY yields both
        // type and month_repeat_type, while a null monthRepeatType yields only type.
        analytics.send(
            "save_interval_type_picker_repeat_options",
            listOfNotNull(
                "type" to when(type) {
                    EventIntervalTypeUi.DAILY -> "daily"
                    EventIntervalTypeUi.WEEKLY -> "weekly"
                    EventIntervalTypeUi.MONTHLY -> "monthly"
                    EventIntervalTypeUi.YEARLY -> "yearly"
                },
                monthRepeatType?.let {
                    "month_repeat_type" to when(it){
                        EventMonthRepeatTypeUi.IN_MONTH_DATE -> "in_month_date"
                        EventMonthRepeatTypeUi.IN_WEEK_DAY -> "in_week_day"
                    }
                }
            ).toMap()
        )
    }

    fun setMonthRepeatTypeRepeatOptions(type: EventMonthRepeatTypeUi) {
        analytics.send(
            "set_month_repeat_type_repeat_options",
            mapOf("type" to when(type){
                EventMonthRepeatTypeUi.IN_MONTH_DATE -> "in_month_date"
                EventMonthRepeatTypeUi.IN_WEEK_DAY -> "in_week_day"
            })
        )
    }

    /**
     * Sends the selected days joined with commas, plus their count. {MONDAY, FRIDAY} gives
     * days=MONDAY,FRIDAY and count=2, and an empty set gives an empty days string and count 0. The
     * count is an Int, and the day order follows the set's iteration order.
     */
    fun setDaysRepeatOptions(value: Set<DayOfWeek>) {
        analytics.send(
            "set_days_repeat_options",
            mapOf(
                "days" to value.joinToString(",") { it.text() },
                "count" to value.size,
            )
        )
    }

    fun closeCustomRepetition() {
        analytics.send("close_custom_repetition_bottom_sheet")
    }

    fun saveCustomRepetition() {
        analytics.send("save_custom_repetition")
    }

    fun openEachPickerRepeatOptions() {
        analytics.send("open_each_picker_repeat_options")
    }

    fun closeEachPickerRepeatOptions() {
        analytics.send("close_each_picker_repeat_options")
    }

    fun saveEachPickerRepeatOptions() {
        analytics.send("save_each_picker_repeat_options")
    }

    fun valueChangeEachPickerRepeatOptions() {
        analytics.send("value_change_each_picker_repeat_options")
    }

    fun openEndDatePickerRepeatOptions() {
        analytics.send("open_end_date_picker_repeat_options")
    }

    fun closeEndDatePickerRepeatOptions() {
        analytics.send("close_end_date_picker_repeat_options")
    }

    /**
     * The flag is passed as a raw Boolean, not as a string.
     */
    fun setEndDateRepeatOptions(isDueDateEnabled: Boolean) {
        analytics.send(
            "set_end_date_repeat_options",
            mapOf("is_due_date_enabled" to isDueDateEnabled)
        )
    }

    /**
     * The reported type is whatever toKey returns for the given replay type.
     */
    fun repeatOptionClick(type: ReplayTypeSection.ReplayType) {
        analytics.send(
            "repeat_option_click",
            mapOf("type" to type.toKey())
        )
    }

    companion object
}
