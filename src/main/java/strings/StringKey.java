package strings;

import app.localization.LocalizedName;

/**
 * Keys of the notifications section of the translations; each key equals its constant's name.
 */
public enum StringKey implements LocalizedName {
    EventNotificationsChannel("EventNotificationsChannel");

    private final String key;
    private final String section;

    StringKey(String key) {
        this.key = key;
        this.section = "notifications";
    }

    @Override
    public String getDisplayName() {
        return this.section;
    }

    @Override
    public String getKey() {
        return this.key;
    }
}
