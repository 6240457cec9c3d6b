/*
 * Localization keys for reminder texts. Each constant carries its own lookup key, and all of them
 * share the category "reminders". Keys are used exactly as stored, and their casing varies, for
 * example "AddReminder" and "Remind_me". A constant's name does not always match its key:
 * REMINDER_NOTIFICATION_TYPE_TITLE maps to "reminder_notification_type_chooser_title". Lookups
 * must therefore go through getKey, not name().
 */
package app.reminder;

import app.localization.LocalizedName;

public enum ReminderText implements LocalizedName {
    ADD_REMINDER("AddReminder"),
    REMIND_ME("Remind_me"),
    REMIND_ME_OF_EVENTS("Remind_Me_Of_Events"),
    REMIND("Remind"),
    REMINDER("Reminder"),
    REMINDER_NOTIFICATION_TYPE_TITLE("reminder_notification_type_chooser_title"),
    REMINDER_PUSH_SETTINGS_HINT_MARKDOWN_LINK("Reminder_push_settings_hint_markdown_link"),
    REMINDER_CHANNEL_PUSH("Reminder_channel_push"),
    REMINDER_CHANNEL_EMAIL("Reminder_channel_email"),
    REMINDER_CHANNEL_DISPLAY("Reminder_channel_display"),
    REMINDER_CHANNEL_YAMB("Reminder_channel_yamb"),
    REMINDER_CHANNEL_WEBPUSH("Reminder_channel_webpush"),
    REMINDER_CHANNEL_YTEAM("Reminder_channel_yteam"),
    REMINDER_REMIND_INSTANT("Remind_instant"),
    REMINDER_REMIND_BEFORE("Remind_before"),
    REMINDER_REMIND_MINUTES("Remind_minutes"),
    REMINDER_REMIND_HOURS("Remind_hours"),
    REMINDER_REMIND_DAYS("Remind_days"),
    REMINDER_REMIND_WEEKS("Remind_weeks"),
    REMINDER_CREATION_CANCEL_ALERT("Reminder_creation_cancel_alert"),
    REMINDER_EXISTS_ALERT("Reminder_exists_alert"),
    REMIND_IN_DAYS("Remind_in_days"),
    REMIND_IN_HOURS("Remind_in_hours"),
    REMIND_IN_MINUTES("Remind_in_minutes"),
    REMIND_IN_WEEKS("Remind_in_weeks"),
    REMIND_AT_TIME("Remind_at_time"),
    ALL_DAY_REMIND_DAY_TO_DAY("All_day_remind_day_to_day"),
    ALL_DAY_REMIND_IN_DAY("All_day_remind_in_day"),
    ALL_DAY_REMIND_IN_WEEK("All_day_remind_in_week"),
    ALL_DAY_REMIND_ON_DAY("All_day_remind_on_day"),
    ALL_DAY_REMIND_IN_FEW_DAYS("All_day_remind_in_few_days"),
    ALL_DAY_REMIND_IN_FEW_WEEKS("All_day_remind_in_few_weeks");
    
    /**
     * Built once, when the class loads, in declaration order.
     */
    private static final kotlin.enums.EnumEntries entries;
    private final String category;
    private final String key;

    static {
        kotlin.enums.EnumEntries enumEntries;
        enumEntries = kotlin.enums.EnumEntriesKt.enumEntries(values());
        entries = enumEntries;
    }

    ReminderText(String str) {
        this.key = str;
        // The category is the same for every constant and cannot be set per constant.
        this.category = "reminders";
    }

    @Override // app.localization.LocalizedName
    public String getDisplayName() {
        // Returns the category, so every constant gives "reminders" here. Only getKey tells the
        // constants apart.
        return this.category;
    }

    @Override // app.localization.LocalizedName
    public String getKey() {
        return this.key;
    }
}
