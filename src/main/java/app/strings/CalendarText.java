/*
 * Maps every general calendar string constant to a key and gives all of them the section
 * "calendar", which the constructor sets. getDisplayName returns that shared section and getKey
 * returns the per-constant key. A lookup therefore works with the pair, for example ("calendar",
 * "Save") for SAVE. Constant names and keys are written by hand for each entry and do not always
 * match in spelling, case or suffix. Anyone searching for a text should search by the key string.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for `calendar` section
public enum CalendarText implements LocalizedName {
    ACTIONS_PARTICIPANTS_CAN_EDIT_EVENT("Actions_participants_can_edit_event"),
    ACTIONS_PARTICIPANTS_CAN_INVITE_OTHERS("Actions_participants_can_invite_others"),
    /**
     * Short keys such as "Yes", "Ok" and "Cancel" are plain words. Keys can repeat across enums,
     * such as "Delete" in both this enum and LayersText. Only the section, here always "calendar",
     * tells those pairs apart.
     */
    YES("Yes"),
    NO("No"),
    OK("Ok"),
    SAVE("Save"),
    DELETE("Delete"),
    ALL("All"),
    ALL_EVENTS("All_events"),
    CANCEL("Cancel"),
    TODAY("Today"),
    EDIT_RECURRENT_EVENT_ALERT("Edit_recurrent_event_alert"),
    EDIT_RECURRENT_EVENT_ALERT_CORP("Edit_recurrent_event_alert_corp"),
    EVENT_CREATION_CANCEL_ALERT("Event_creation_cancel_alert"),
    EVENT_UPDATE_CANCEL_ALERT("Event_update_cancel_alert"),
    EVENT_WAS_CREATED_IN_TIME_ZONE("Event_was_created_in_time_zone"),
    DELETE_RECURRENT_EVENT_ALERT("Delete_recurrent_event_alert"),
    EDIT_RECURRENT_EVENT_ONLY_THIS("Edit_recurrent_event_only_this"),
    CLOSE_BOTTOM_SHEET_DESCRIPTION("Close_bottom_sheet_description"),
    CONFERENCE_COPY_LINK_DESCRIPTION("Conference_copy_link_description"),
    CONFERENCE_ADDRESS("Conference_address"),
    CONFERENCE_ADD_LOCATION("Conference_add_location"),
    /**
     * This key has a "_dialog" suffix that the constant name leaves out:
     * CONFERENCE_CHANGE_ADDRESS_ALERT gives "Conference_change_address_alert_dialog".
     * CONFERENCE_ADD_ADDRESS_ALERT on the next line follows the same pattern.
     */
    CONFERENCE_CHANGE_ADDRESS_ALERT("Conference_change_address_alert_dialog"),
    CONFERENCE_ADD_ADDRESS_ALERT("Conference_add_address_alert_dialog"),
    CONFERENCE_EMPLOYEES_ONLY("Conference_employees_only"),
    CONFERENCE_JOIN("Conference_join"),
    CONFERENCE_VIDEO_MEETING("Conference_video_meeting"),
    DAY_DND_CONTENT_DESCRIPTION("Day_dnd_content_description"),
    TITLE("Title"),
    DESCRIPTION("Description"),
    EDIT_EVENT_CLOSE_CONTENT_DESCRIPTION("Edit_event_close_content_description"),
    EDIT_EVENT_DELETE_CONTENT_DESCRIPTION("Edit_event_delete_content_description"),
    EDIT_EVENT_MORE_CONTENT_DESCRIPTION("Edit_event_more_content_description"),
    EDIT_EVENT_DEFAULT_NAME("Edit_event_default_name"),
    LAYERS_CALENDAR("Layers_calendar"),
    LAYERS_CALENDARS("Layers_calendars"),
    LAYERS_CREATION_CANCEL_ALERT("Layers_creation_cancel_alert"),
    LAYERS_DELETE_ALERT("Layers_delete_alert"),
    LAYERS_DELETE_TOAST_SUCCESS("Layers_delete_toast_success"),
    LAYERS_DELETE_TOAST_REFUSE("Layers_delete_toast_refuse"),
    LAYERS_HOLIDAYS("Layers_holidays"),
    LAYERS_MOVE_EVENTS_TO_ANOTHER_LAYER("Layers_move_events_to_another_layer"),
    LAYERS_MY("Layers_my"),
    LAYERS_NEW_CALENDAR("Layers_new_calendar"),
    LAYERS_REMOVING_CALENDAR("Layers_removing_calendar"),
    LAYERS_REMOVING_CALENDAR_ALERT_DIALOG("Layers_removing_calendar_alert_dialog"),
    LAYERS_SUBSCRIPTIONS("Layers_subscriptions"),
    LAYERS_UPDATE_CANCEL_ALERT("Layers_update_cancel_alert"),
    SAVE_CONTENT_DESCRIPTION("Save_content_description"),
    THIS_AND_FUTURE("This_and_future"),
    TIME_START("Time_start"),
    TIME_END("Time_end"),
    STATUS("Status"),
    MY_STATUS("My_status"),
    USER_AVAILABILITY_STATUS_BUSY("User_availability_status_busy"),
    USER_AVAILABILITY_STATUS_MAYBE("User_availability_status_maybe"),
    USER_AVAILABILITY_STATUS_AVAILABLE("User_availability_status_available"),
    USER_STATUS_DURING_THE_MEETING("User_status_during_the_meeting"),
    USER_STATUS_CONFIRMATION("User_status_confirmation"),
    ADD_EVENT("Add_event"),
    TOAST_OFFLINE_WHEN_EDIT("Toast_offline_when_edit"),
    ADD("Add"),
    SEARCH("Search"),
    SEARCH_HINT("Search_hint"),
    WITHOUT_NAME("Without_name"),
    REPEATING("Repeating"),
    ALL_DAY("All_day"),
    DONE("Done"),
    TIME("Time"),
    SETUP("Setup"),
    VISIBILITY_ALL("Visibility_all"),
    VISIBILITY_ALL_DESCRIPTION("Visibility_all_description"),
    VISIBILITY_BUTTON_TITLE("Visibility_button_title"),
    VISIBILITY_PARTICIPANTS_ONLY("Visibility_participants_only"),
    VISIBILITY_PARTICIPANTS_ONLY_DESCRIPTION("Visibility_participants_only_description"),
    VISIBILITY_TITLE("Visibility_title"),
    VISIBILITY_EXIT_ALERT("Visibility_exit_alert"),
    SCHEDULE_NO_EVENTS("Schedule_no_events"),
    SETTINGS_TIMEZONE("Settings_timezone"),
    SETTINGS_DESIGN_THEME("Settings_design_theme"),
    THEME_DARK("Theme_dark"),
    THEME_LIGHT("Theme_light"),
    THEME_SYSTEM("Theme_system"),
    SETTINGS_USE_DEVICE_TIME("Settings_use_device_time"),
    SETTINGS_MAIN_TIME_ZONE("Settings_main_time_zone"),
    CALENDAR_GRID_DAY("Calendar_grid_day"),
    CALENDAR_GRID_SCHEDULE("Calendar_grid_schedule"),
    SETTINGS_HELP("Settings_help"),
    SETTINGS_SUPPORT("Settings_support"),
    EVENT_TIME_ZONE("Event_time_zone"),
    LOCATION_SEARCH_HINT("Location_search_hint"),
    LOCATION_ON_THE_MAP("Location_on_the_map"),
    /**
     * These four keys have a capital letter after each underscore, unlike most keys in this enum.
     * getKey returns the string unchanged, so the exact case is part of the key.
     */
    ATTACHMENTS_MENU_MEDIA_LIBRARY("Attachments_Menu_Media_Library"),
    ATTACHMENTS_MENU_TAKE_A_PICTURE("Attachments_Menu_Take_A_Picture"),
    ATTACHMENTS_MENU_SELECT_FILES("Attachments_Menu_Select_Files"),
    ATTACHMENTS_FILES("Attachments_Files"),
    DELETE_EVENT_ALERT("Delete_event_alert"),
    SHARE_LINK_ALERT_TITLE("Share_link_alert_title"),
    LINK_COPIED("Link_copied"),
    REPEATS("Repeats"),
    TIMEZONE_CHANGE_PROMPT("Timezone_change_prompt"),
    TIMEZONE_UPDATE_TIME_TITLE("Timezone_update_time_title"),
    TIMEZONE_UPDATE_TIME_BODY("Timezone_update_time_body"),
    TIMEZONE_UPDATE_TIME_CANCEL("Timezone_update_time_cancel"),
    TIMEZONE_UPDATE_TIME_UPDATE("Timezone_update_time_update"),
    TIMEZONE_UPDATE_TIME_UPDATED("Timezone_update_time_updated"),
    TIMEZONE_UNKNOWN("Timezone_unknown"),
    TIMEZONE_UTC("Timezone_utc"),
    INTERNET_CONNECTION_AVAILABLE("Internet_connection_available"),
    INTERNET_CONNECTION_NOT_AVAILABLE("Internet_connection_not_available"),
    /**
     * Constant names change to mixed case here while keys stay in underscore form; for example,
     * LoadCalendarFailed gives "Load_calendar_failed".
     */
    LoadCalendarFailed("Load_calendar_failed"),
    CalendarError("Calendar_error"),
    Reload("Reload"),
    DONT_HAVE_RIGHTS_TO_EDIT_EVENT("Dont_have_rights_to_edit_event"),
    /**
     * The key has capitals after its underscores, "Weeks_Loading_Error", even though the constant
     * name is all upper case.
     */
    WEEKS_LOADING_ERROR("Weeks_Loading_Error"),
    MONTH_COMPACT("Month_compact"),
    MONTH_DETAILED("Month_detailed"),
    TIME_ZONE_PARSE_ERROR_TOAST("Time_zone_parse_error_toast");

    /**
     * The per-constant key that getKey returns. It is final and is set once by the constructor.
     */
    private final String key;
    /**
     * The section string. The constructor sets it to "calendar" for every constant, so all
     * constants share the same value.
     */
    private final String section;

    /**
     * The constants as an EnumEntries list, built once from values() when the enum class
     * initializes, in declaration order.
     */
    private static final EnumEntries<CalendarText> getEntries = EnumEntriesKt.enumEntries(values());

    /**
     * Takes only the key; the section is hard-coded. A constant cannot carry a different section
     * unless this constructor changes. For example, TODAY ends up with key "Today" and section
     * "calendar".
     */
    CalendarText(String key) {
        this.key = key;
        this.section = "calendar";
    }

    /**
     * Returns the shared section, not a label for the individual constant, so every CalendarText
     * gives "calendar".
     */
    @Override
    public String getDisplayName() {
        return this.section;
    }

    /**
     * Returns the key given to the constructor; for example, TIME_ZONE_PARSE_ERROR_TOAST gives
     * "Time_zone_parse_error_toast".
     */
    @Override
    public String getKey() {
        return this.key;
    }
}
