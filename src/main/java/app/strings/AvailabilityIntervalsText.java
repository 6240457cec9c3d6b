/*
 * Gives each availability-interval string constant a key string and pairs every constant with the
 * same section, "availabilityIntervals", which the constructor sets. Code that holds a
 * LocalizedName reads the section through getDisplayName and the key through getKey. Each constant
 * is therefore identified by a section-and-key pair, not by its Java name.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for `availabilityIntervals` section
public enum AvailabilityIntervalsText implements LocalizedName {
    ParticipantsSchedule("ParticipantsSchedule"),
    AvailabilityIntervalsScreenTitle("AvailabilityIntervalsScreenTitle"),
    Start("Start"),
    End("End"),
    IntervalsLoadingError("IntervalsLoadingError"),
    INFORMATION_IS_HIDDEN("Information_is_hidden"),
    SCHEDULE_IS_LOADING("Schedule_is_loading"),
    FREE_TIME_FOR_ALL("Free_time_for_all"),
    FAILED_TO_DOWNLOAD("Failed_to_download"),
    NOT_FOUND_WEEK("Not_found_week"),
    TRY_AGAIN("Try_again"),
    FREE_TIME_TITLE("Free_time_title"),
    INTERVAL_TOO_LONG("Interval_too_long"),
    MEETING_TIME_CHANGED("Meeting_time_changed"),
    /**
     * The key does not follow the constant name here: getKey returns "Save_the_changes" for
     * DISMISS_ALERT_DIALOG_CONFIRMATION_MESSAGE. Renaming the constant leaves the key as it is,
     * and editing the string changes the key that callers receive.
     */
    DISMISS_ALERT_DIALOG_CONFIRMATION_MESSAGE("Save_the_changes"),
    TOO_MANY_PARTICIPANTS("Too_many_participants"),
    FROM_DATE("From_date"),
    UNTIL_DATE("Until_date"),
    WORK_INTERVAL_PROBLEM("Work_interval_problem"),
    CONSIDER_OPTIONAL_PARTICIPANTS("Consider_optional_participants"),
    NON_WORKING_HOURS("Non_working_hours"),
    WORKS_FROM_TO("Works_from_to");

    private final String key;
    private final String section;

    private static final EnumEntries<AvailabilityIntervalsText> getEntries = EnumEntriesKt.enumEntries(values());

    private AvailabilityIntervalsText(String key) {
        this.key = key;
        this.section = "availabilityIntervals";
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
