/*
 * Gives a key to each string about event marks and to the colour-named entries, with "marks" as
 * the shared section. The constructor sets the section. getDisplayName returns the section and
 * getKey returns the key given to each constant. The colour entries come in Name and Placeholder
 * pairs, and the list has both a Name and a Placeholder for each colour.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

// Enum for `marks` section
public enum MarksText implements LocalizedName {
    AllDayPreviewLabel("All_day_preview_label"),
    /**
     * Each colour has a Name constant and a Placeholder constant with parallel keys; for example,
     * BlueName gives "Blue_name" and BluePlaceholder gives "Blue_placeholder".
     */
    BlueName("Blue_name"),
    BluePlaceholder("Blue_placeholder"),
    BlueGreenName("Blue_green_name"),
    BlueGreenPlaceholder("Blue_green_placeholder"),
    /**
     * The key "Description" is the same as CalendarText.DESCRIPTION; only the section "marks"
     * tells them apart.
     */
    Description("Description"),
    EventColor("Event_color"),
    GrayName("Gray_name"),
    GrayPlaceholder("Gray_placeholder"),
    GreenName("Green_name"),
    GreenPlaceholder("Green_placeholder"),
    GreenYellowName("Green_yellow_name"),
    GreenYellowPlaceholder("Green_yellow_placeholder"),
    LayerName("Layer_name"),
    MarkWithName("Mark_with_name"),
    MintName("Mint_name"),
    MintPlaceholder("Mint_placeholder"),
    NamesOfColors("Names_of_colors"),
    OliveName("Olive_name"),
    OlivePlaceholder("Olive_placeholder"),
    OrangeName("Orange_name"),
    OrangePlaceholder("Orange_placeholder"),
    PinkName("Pink_name"),
    PinkPlaceholder("Pink_placeholder"),
    PinkGreenName("Pink_green_name"),
    PinkGreenPlaceholder("Pink_green_placeholder"),
    RedName("Red_name"),
    RedPlaceholder("Red_placeholder"),
    SaveEventMarkAlertDialog("Save_event_mark_alert_dialog"),
    SaveEventMarkDescription("Save_event_mark_description"),
    /**
     * Declaration order sets each constant's ordinal and its position in values(). It has no
     * effect on the key strings, so reordering entries leaves every key the same.
     */
    SaveMarksSubtitleCancelAlertDialog("Save_marks_subtitle_cancel_alert_dialog"),
    SaveMarksTitleCancelAlertDialog("Save_marks_title_cancel_alert_dialog"),
    SkyName("Sky_name"),
    SkyPlaceholder("Sky_placeholder"),
    ToastOfflineWhenChooseEventMark("Toast_offline_when_choose_event_mark"),
    ToastOfflineWhenEditMarks("Toast_offline_when_edit_marks"),
    ToastOfflineWhenSaveMarks("Toast_offline_when_save_marks"),
    VioletName("Violet_name"),
    VioletPlaceholder("Violet_placeholder"),
    YellowName("Yellow_name"),
    YellowPlaceholder("Yellow_placeholder"),
    ChangeEventMark("Change_event_mark"),
    EditMarks("Edit_marks");

    private final String key;
    private final String section;

    /**
     * Built from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries<MarksText> getEntries = EnumEntriesKt.enumEntries(values());

    /**
     * Sets the section to "marks" for each constant; the key is whatever string the constant
     * passes in.
     */
    private MarksText(String key) {
        this.key = key;
        this.section = "marks";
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
