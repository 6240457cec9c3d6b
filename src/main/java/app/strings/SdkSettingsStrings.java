/*
 * Enumerates three localization keys whose shared group, returned by getDisplayName, is
 * "sdkSettings".
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum SdkSettingsStrings implements LocalizedName {
    LayersMyFull("Layers_my_full"),
    SettingsCalendarTitle("Settings_calendar_title"),
    TodoList("Todo_list");
    private static final EnumEntries<SdkSettingsStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "sdkSettings";
    private final String key;

    private SdkSettingsStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // LayersMyFull.getKey() gives "Layers_my_full", while getDisplayName() gives "sdkSettings"
        // for all three constants.
        return this.group;
    }
}
