package app.strings;

import app.localization.LocalizedName;

/** Keys in group "eventDetail": the texts of an event sheet with no event to show. */
public enum EventDetail implements LocalizedName {
    EVENT_DETAIL_ERROR_TITLE("Event_detail_error_title"),
    EVENT_DETAIL_ERROR_SUBTITLE("Event_detail_error_subtitle"),
    EVENT_DETAIL_EMPTY_TITLE("Event_detail_empty_title"),
    EVENT_DETAIL_EMPTY_SUBTITLE("Event_detail_empty_subtitle");

    private final String key;

    EventDetail(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getDisplayName() {
        return "eventDetail";
    }
}
