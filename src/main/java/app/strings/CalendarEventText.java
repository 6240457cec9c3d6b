/*
 * Gives each calendar-event string constant a key and the fixed section "calendarEvent".
 * getDisplayName returns that section and getKey returns the constant's key, so each constant
 * resolves to a section-and-key pair.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for `calendarEvent` section
public enum CalendarEventText implements LocalizedName {
    EVENT_DETAIL_EMPTY_SUBTITLE("Event_detail_empty_subtitle"),
    EVENT_DETAIL_EMPTY_TITLE("Event_detail_empty_title"),
    EVENT_DETAIL_ERROR_SUBTITLE("Event_detail_error_subtitle"),
    EVENT_DETAIL_ERROR_TITLE("Event_detail_error_title"),
    EVENT_PUBLIC_ADD("Event_public_add"),
    EVENT_PUBLIC_DETACH("Event_public_detach"),
    EVENT_PUBLIC_DETACH_DIALOG_TITLE("Event_public_detach_dialog_title"),
    EVENT_PUBLIC_DETACH_DIALOG_REPEAT_TITLE("Event_public_detach_dialog_repeat_title"),
    EVENT_PUBLIC_DETACH_DIALOG_POSITIVE_BUTTON("Event_public_detach_dialog_positive_button"),
    EVENT_MOVED_TO_MESSAGE("Event_moved_to_message"),
    /**
     * From here on, constant names are mixed case while keys keep the underscore form. The key is
     * always passed explicitly and never built from the name; for example, TypeEvent gives
     * "Type_event".
     */
    TypeEvent("Type_event"),
    TypeTask("Type_task"),
    SynchronizationError("Synchronization_error");

    private final String key;
    private final String section;

    private static final EnumEntries<CalendarEventText> getEntries = EnumEntriesKt.enumEntries(values());

    private CalendarEventText(String key) {
        this.key = key;
        this.section = "calendarEvent";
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
