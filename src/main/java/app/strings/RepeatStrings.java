/*
 * Enumerates localization keys for recurrence options. Each constant holds one key string set by
 * its constructor, and getDisplayName returns the shared "repeatOptions" group for every constant.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum RepeatStrings implements LocalizedName {
    Repeat("Repeat"),
    RepeatMonthDayOfWeek("Repeat_month_day_of_week"),
    RepeatMonthEveryDate("Repeat_month_every_date"),
    RepeatEveryMonday("Repeat_every_monday"),
    RepeatEveryTuesday("Repeat_every_tuesday"),
    RepeatEveryWednesday("Repeat_every_wednesday"),
    RepeatEveryThursday("Repeat_every_thursday"),
    RepeatEveryFriday("Repeat_every_friday"),
    RepeatEverySaturday("Repeat_every_saturday"),
    RepeatEverySunday("Repeat_every_sunday"),
    RepeatRepeatEvery("Repeat_repeat_every"),
    RepeatRepeatEveryWeek("Repeat_repeat_every_week"),
    RepeatOnWhatDays("Repeat_on_what_days"),
    RepeatDateAndDay("Repeat_date_and_day"),
    RepeatEnding("Repeat_ending"),
    RepeatNever("Repeat_never"),
    RepeatResult("Repeat_result"),
    RepeatDescriptionHeader("Repeat_description_header"),
    RepeatOptionsDay("Repeat_options_day"),
    RepeatOptionsMonth("Repeat_options_month"),
    RepeatOptionsWeek("Repeat_options_week"),
    RepeatOptionsYear("Repeat_options_year"),
    RepeatDescriptionError("Repeat_description_error"),
    /**
     * From here on, the ReplaySection keys do not follow the constant names.
     * ReplaySectionNotReplay uses "Do_not_replay" and ReplaySectionEvery2Weeks uses
     * "Every_two_weeks".
     */
    ReplaySectionNotReplay("Do_not_replay"),
    ReplaySectionEveryDay("Every_day"),
    ReplaySectionEveryWorkDay("Every_work_day"),
    ReplaySectionEveryWeek("Every_week"),
    ReplaySectionEvery2Weeks("Every_two_weeks"),
    ReplaySectionEveryMonth("Every_month"),
    ReplaySectionCustom("Replay_custom"),
    /**
     * The two toast keys start in lower case and use different words from their constant names, so
     * a key cannot be derived from name() and must come from getKey.
     */
    ToastForRepetitionEventsOffline("toast_repetition_events_show_after_internet_return"),
    ToastEditEventNotPossibleWithOutInternet("toast_repetition_event_edit_not_possible_with_out_internet");
    /**
     * Built once from values() in declaration order, so inserting a constant shifts the positions
     * of those after it.
     */
    private static final EnumEntries<RepeatStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "repeatOptions";
    private final String key;

    private RepeatStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // RepeatEveryMonday.getKey() gives "Repeat_every_monday", while getDisplayName() gives
        // "repeatOptions" for it and for every other constant.
        return this.group;
    }
}
