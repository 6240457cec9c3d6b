/*
 * Maps notification strings to keys under the section "notifications", which the constructor sets
 * for every constant. Every key here is spelled exactly like its constant name; for example,
 * InAppPush gives "InAppPush". getDisplayName returns the section and getKey returns the key.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationsText implements LocalizedName {
    Notifications("Notifications"),
    InAppPush("InAppPush"),
    InAppPushDescription("InAppPushDescription"),
    AllowNotifications("AllowNotifications"),
    EmailNotification("EmailNotification"),
    CustomEventNotifications("CustomEventNotifications"),
    NotificationPreferences("NotificationPreferences"),
    /**
     * LayersText.Reminders has the same key, "Reminders"; the section "notifications" keeps the
     * two pairs distinct.
     */
    Reminders("Reminders"),
    NewEvents("NewEvents"),
    EventChanges("EventChanges"),
    EventDeletion("EventDeletion"),
    NotificationPhoneSettings("NotificationPhoneSettings"),
    NotificationEventUpdate("NotificationEventUpdate"),
    CalendarReminders("CalendarReminders"),
    IsUserSwitchFailed("IsUserSwitchFailed");

    private final String key;
    private final String section;

    private static final EnumEntries<NotificationsText> getEntries = EnumEntriesKt.enumEntries(values());

    /**
     * Takes the key and fixes the section. Because keys match constant names here, a renamed
     * constant keeps its old key unless the string is edited too.
     */
    private NotificationsText(String key) {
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
