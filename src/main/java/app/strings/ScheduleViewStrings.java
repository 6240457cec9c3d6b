/*
 * Enumerates localization keys for calendar view choices. Each constant holds its key, and every
 * constant shares the "schedule" group.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum ScheduleViewStrings implements LocalizedName {
    AllDay("All_day"),
    GridMenuDescription("Grid_menu_description"),
    Schedule("Schedule"),
    OneDay("One_day"),
    ThreeDays("Three_days"),
    FiveDays("Five_days"),
    SevenDays("Seven_days"),
    Month("Month");
    private static final EnumEntries<ScheduleViewStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "schedule";
    private final String key;

    private ScheduleViewStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // AllDay.getKey() gives "All_day", while getDisplayName() gives "schedule" for it and
        // every other constant.
        return this.group;
    }
}
