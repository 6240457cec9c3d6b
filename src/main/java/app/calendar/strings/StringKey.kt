/*
 * Maps each text key of the calendar tab to its Android string resource id, which localizedString
 * reads during composition.
 */
package app.calendar.strings

import com.yandex.calendar.app.R

/** The calendar tab's own texts, each with its string resource. */
enum class StringKey(val resId: Int) {
    /**
     * Each entry must name a string resource that exists, or the code fails to compile. Renaming a
     * resource means changing its reference here as well.
     */
    CANCEL(R.string.calendar_cancel),
    SEARCH_HINT(R.string.calendar_search_hint),
    SETTINGS(R.string.calendar_settings),
    PREVIOUS(R.string.calendar_previous),
    NEXT(R.string.calendar_next),
    TODAY(R.string.calendar_today),
    CALENDARS(R.string.calendar_calendars),
    SYNCING(R.string.calendar_syncing),
    OFFLINE(R.string.calendar_offline),
    NEW_EVENT(R.string.calendar_new_event),
    ALL_DAY(R.string.calendar_all_day),
    NO_EVENTS(R.string.calendar_no_events),
    TIME_ZONE_CHANGED_TITLE(R.string.calendar_time_zone_changed_title),
    TIME_ZONE_CHANGED_TEXT(R.string.calendar_time_zone_changed_text),
    TIME_ZONE_SWITCH(R.string.calendar_time_zone_switch),
    TIME_ZONE_KEEP(R.string.calendar_time_zone_keep),
    LOADING(R.string.calendar_loading),
    OPEN(R.string.calendar_open),
    MOVE(R.string.calendar_move),
    SYNC_ERROR(R.string.calendar_sync_error),
    DONE(R.string.calendar_done),
}
