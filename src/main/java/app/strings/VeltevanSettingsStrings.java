/*
 * Enumerates six localization key constants, each holding one key string fixed by its constructor
 * argument. The enum is read through the LocalizedName getters.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

/**
 * Keys in group "veltevanSettings". getDisplayName gives that group for every constant, so the
 * per-constant string comes only from getKey.
 */
public enum VeltevanSettingsStrings implements LocalizedName {
    ConferenceCopyDescription("Conference_copy_description"),
    ConferenceJoinDescription("Conference_join_description"),
    ForAllParticipants("For_all_participants"),
    ForExternalParticipants("For_external_participants"),
    TurnedOff("Turned_off"),
    WaitingRoom("Waiting_room");
    /**
     * Built once from values(), so its order follows the constant declarations.
     */
    private static final EnumEntries<VeltevanSettingsStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "veltevanSettings";
    private final String key;

    private VeltevanSettingsStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        // WaitingRoom.getKey() gives "Waiting_room", and TurnedOff.getKey() gives "Turned_off".
        return this.key;
    }

    @Override
    public String getDisplayName() {
        return this.group;
    }
}
