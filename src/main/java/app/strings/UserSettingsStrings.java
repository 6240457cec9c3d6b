/*
 * Enumerates ten localization keys for user settings. Each constant holds its key string, and
 * getDisplayName returns the shared "userSettings" group.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum UserSettingsStrings implements LocalizedName {
    Settings("Settings"),
    StartOffsetUnit("Start_offset_unit"),
    Dynamic("Dynamic"),
    DynamicDescription("Dynamic_description"),
    Static("Static"),
    StaticDescription("Static_description"),
    Breaks("Breaks"),
    ParticipantsCanEdit("Participants_can_edit"),
    ShowWeekends("Show_weekends"),
    TakeBreaksBetween("Take_breaks_between");
    /**
     * Built once from values() in declaration order.
     */
    private static final EnumEntries<UserSettingsStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "userSettings";
    private final String key;

    private UserSettingsStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // StartOffsetUnit.getKey() gives "Start_offset_unit", while getDisplayName() gives
        // "userSettings" whatever the constant.
        return this.group;
    }
}
