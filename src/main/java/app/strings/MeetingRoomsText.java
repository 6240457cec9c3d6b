/*
 * Maps meeting-room strings to keys under the section "meetingRooms", which the constructor sets
 * for every constant. getDisplayName returns that section and getKey returns the key given to each
 * constant. Each constant is therefore a section-and-key pair.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for `meetingRooms` section
public enum MeetingRoomsText implements LocalizedName {
    MeetingRoom("Meeting_room"),
    MeetingRooms("Meeting_rooms"),
    /**
     * Room and office descriptions each come in three variants with their own keys, ending in
     * _few, _many and _one. For example, MeetingRoomDescriptionOne gives
     * "Meeting_room_description_one".
     */
    MeetingRoomDescriptionFew("Meeting_room_description_few"),
    MeetingRoomDescriptionMany("Meeting_room_description_many"),
    MeetingRoomDescriptionOne("Meeting_room_description_one"),
    MeetingRoomOfficeDescriptionFew("Meeting_room_office_description_few"),
    MeetingRoomOfficeDescriptionMany("Meeting_room_office_description_many"),
    MeetingRoomOfficeDescriptionOne("Meeting_room_office_description_one"),
    MeetingRoomEditCancelAlert("Meeting_room_edit_cancel_alert"),
    MeetingRoomAddCancelAlert("Meeting_room_add_cancel_alert"),
    MeetingRoomOccupiedDescription("Meeting_room_occupied_description"),
    MeetingRoomOccupiedTitle("Meeting_room_occupied_title"),
    MeetingRoomSearchHint("Meeting_room_search_hint"),
    MeetingRoomIsBusy("Meeting_room_is_busy"),
    MeetingOffice("Meeting_office"),
    MeetingRoomBookBefore("Meeting_room_book_before"),
    MeetingRoomConfirmBook("Meeting_room_confirm_book"),
    MeetingRoomUntil("Meeting_room_until");

    private final String key;
    private final String section;

    private static final EnumEntries<MeetingRoomsText> getEntries = EnumEntriesKt.enumEntries(values());

    /**
     * Hard-codes the camel-case section "meetingRooms", so every constant here reports that
     * section from getDisplayName.
     */
    private MeetingRoomsText(String key) {
        this.key = key;
        this.section = "meetingRooms";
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
