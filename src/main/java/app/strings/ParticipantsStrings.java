/*
 * Enumerates localization keys for the participants group. Each constant carries its own key
 * string, while getDisplayName returns the same group string for every constant.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum ParticipantsStrings implements LocalizedName {
    AddAnyway("Add_anyway"),
    AddingCancelAlert("Adding_cancel_alert"),
    AddingModeratorsCancelAlert("Adding_moderators_cancel_alert"),
    AlertLimitOfModerators("Alert_limit_of_moderators"),
    AlertNotQualifiedCandidate("Alert_not_qualified_candidate"),
    AlertYouAreAlreadyModerator("Alert_you_are_already_moderator"),
    AlreadyInMeeting("Already_in_meeting"),
    CheckForTypes("Check_for_types"),
    CheckForTypesName("Check_for_types_name"),
    EmailNotFound("Email_not_found"),
    External("External"),
    FullListLoadError("Full_list_load_error"),
    FullListLoadOffline("Full_list_load_offline"),
    IAmTheOrganizer("IAmTheOrganizer"),
    Moderators("Moderators"),
    ModeratorsEditRepeat("Moderators_edit_repeat"),
    ModeratorsInfo("Moderators_info"),
    ModeratorsInfoDescription("Moderators_info_description"),
    ModeratorsLimit("Moderators_limit"),
    ModeratorsOfflineAlert("Moderators_offline_alert"),
    NameNotFound("Name_not_found"),
    OptionalParticipants("Optional_participants"),
    Organizer("Organizer"),
    Participants("Participants"),
    UnitsOfTime("Units_of_time"),
    UpdateAlert("Update_alert"),
    UpdateModeratorsAlert("Update_moderators_alert");
    /**
     * Built once from values(), so it follows declaration order; reordering constants changes both
     * ordinals and this order.
     */
    private static final EnumEntries<ParticipantsStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "participants";
    /**
     * Set only by the constructor. Multi-word names get underscores, as AddAnyway maps to
     * "Add_anyway", except IAmTheOrganizer, whose key keeps the name unchanged.
     */
    private final String key;

    private ParticipantsStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // Returns the group, not a per-constant label: Moderators.getDisplayName() yields
        // "participants", while Moderators.getKey() yields "Moderators".
        return this.group;
    }
}
