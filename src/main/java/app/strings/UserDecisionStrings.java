/*
 * Enumerates localization keys for invitation responses. Each constant holds its key string, and
 * all of them share the "userDecision" group returned by getDisplayName.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum UserDecisionStrings implements LocalizedName {
    Comment("Comment"),
    CommentForOrganizer("Comment_for_organizer"),
    Maybe("Maybe"),
    WillCome("Will_come"),
    WillNotCome("Will_not_come"),
    WillNotComeRepeatingOnce("Will_not_come_repeating_once"),
    WillNotComeRepeatingAll("Will_not_come_repeating_all"),
    InvitationAccepted("Invitation_accepted"),
    InvitationDeclined("Invitation_declined"),
    /**
     * The only key here that starts in lower case: "toast_in_offline_about_user_decision".
     */
    ToastInOfflineAboutUserDecision("toast_in_offline_about_user_decision");
    private static final EnumEntries<UserDecisionStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "userDecision";
    private final String key;

    private UserDecisionStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // WillCome.getKey() gives "Will_come", while getDisplayName() gives "userDecision" for
        // every constant.
        return this.group;
    }
}
