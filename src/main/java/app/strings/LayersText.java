/*
 * Names each string of the layers screens with a key and tags all of them with the section
 * "layers". The first twelve keys use underscores, such as "Use_as_primary". Every key from
 * ApplyNotificationsToEventsDialog onward is spelled exactly like its constant. getKey returns the
 * key as written and getDisplayName returns the section.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for `layers` section
public enum LayersText implements LocalizedName {
    Color("Color"),
    ContentDescription("Content_description"),
    DefaultMeetingDuration("Default_meeting_duration"),
    DefaultEventDurationMinutes("Default_event_duration_minutes"),
    /**
     * The key "Delete" is also used by CalendarText.DELETE. The two differ only in section,
     * "layers" versus "calendar", so comparing keys alone cannot tell them apart.
     */
    Delete("Delete"),
    EditContentDescription("Edit_content_description"),
    Name("Name"),
    NotifyAboutUnacceptedEvents("Notify_about_unaccepted_events"),
    Other("Other"),
    /**
     * NotificationsText.Reminders uses the same key, "Reminders"; only the section separates the
     * two.
     */
    Reminders("Reminders"),
    UseAsPrimary("Use_as_primary"),
    Visibility("Visibility"),
    /**
     * From here on, each key equals its constant's name, but only because the strings are written
     * that way. Renaming a constant does not change its key.
     */
    ApplyNotificationsToEventsDialog("ApplyNotificationsToEventsDialog"),
    AddNewCalendarButton("AddNewCalendarButton"),
    ImportNewCalendarButton("ImportNewCalendarButton"),
    CreateNewCalendarButton("CreateNewCalendarButton"),
    ImportByLink("ImportByLink"),
    ImportByFile("ImportByFile"),
    ImportByFileChooseFileButton("ImportByFileChooseFileButton"),
    ImportByFileDescription("ImportByFileDescription"),
    ImportUrlPlaceholder("ImportUrlPlaceholder"),
    ImportUrlDescription("ImportUrlDescription"),
    ImportUrlDescriptionLink("ImportUrlDescriptionLink"),
    ImportLayerUrlLabel("ImportLayerUrlLabel"),
    ImportDestinationLabel("ImportDestinationLabel"),
    ImportDestinationNewCalendar("ImportDestinationNewCalendar"),
    AvailabilityImpactLabel("AvailabilityImpactLabel"),
    AvailabilityImpactAllEvents("AvailabilityImpactAllEvents"),
    AvailabilityImpactOnlyAccepted("AvailabilityImpactOnlyAccepted"),
    AvailabilityImpactNone("AvailabilityImpactNone"),
    ImportLayerDismissConfirmationTitle("ImportLayerDismissConfirmationTitle"),
    ImportByLinkInstructionGoogleMd("ImportByLinkInstructionGoogleMd"),
    ImportByLinkInstructionMailMd("ImportByLinkInstructionMailMd"),
    ImportByLinkInstructionAppleMd("ImportByLinkInstructionAppleMd"),
    ImportByLinkInstructionOtherMd("ImportByLinkInstructionOtherMd"),
    ImportByFileInstructionGoogleMd("ImportByFileInstructionGoogleMd"),
    ImportByFileInstructionMailMd("ImportByFileInstructionMailMd"),
    ImportByFileInstructionAppleMd("ImportByFileInstructionAppleMd"),
    ImportByFileInstructionOtherMd("ImportByFileInstructionOtherMd"),
    ImportSourceGoogle("ImportSourceGoogle"),
    ImportSourceMail("ImportSourceMail"),
    ImportSourceApple("ImportSourceApple"),
    ImportSourceOther("ImportSourceOther"),
    ImportLayerUrlError("ImportLayerUrlError"),
    ImportLayerFileSizeError("ImportLayerFileSizeError"),
    ImportLayerSuccessMessage("ImportLayerSuccessMessage"),
    ImportLayerSwwMessage("ImportLayerSwwMessage"),
    ImportLayerOfflineError("ImportLayerOfflineError"),
    ImportCalendarSourceBottomSheetTitle("ImportCalendarSourceBottomSheetTitle"),
    ImportCalendarSourceBottomSheetSubtitle("ImportCalendarSourceBottomSheetSubtitle");

    private final String key;
    private final String section;
    /**
     * Built once from values() during class initialization, in declaration order.
     */
    private static final EnumEntries<LayersText> getEntries = EnumEntriesKt.enumEntries(values());

    /**
     * Fixes the section to "layers" for every constant; for example, Color gets key "Color" and
     * section "layers".
     */
    LayersText(String key) {
        this.key = key;
        this.section = "layers";
    }

    /**
     * Returns "layers" whichever constant it is called on.
     */
    @Override
    public String getDisplayName() {
        return this.section;
    }

    @Override
    public String getKey() {
        return this.key;
    }
}
