/*
 * Enumerates localization keys for event templates. Each constant holds its key string, and
 * getDisplayName returns the shared "templates" group for every constant.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum TemplatesStrings implements LocalizedName {
    /**
     * Four templates each come as three keys: a title, a _description key and an _emoji key.
     * Header, ShowTemplates, HideTemplates and CloseTemplatesToast stand alone.
     */
    Birthday("Birthday"),
    BirthdayDescription("Birthday_description"),
    BirthdayEmoji("Birthday_emoji"),
    DoctorAppointment("Doctor_appointment"),
    DoctorAppointmentDescription("Doctor_appointment_description"),
    DoctorAppointmentEmoji("Doctor_appointment_emoji"),
    DoNotForget("Do_not_forget"),
    DoNotForgetDescription("Do_not_forget_description"),
    DoNotForgetEmoji("Do_not_forget_emoji"),
    Training("Training"),
    TrainingDescription("Training_description"),
    TrainingEmoji("Training_emoji"),
    Header("Header"),
    ShowTemplates("Show_templates"),
    HideTemplates("Hide_templates"),
    CloseTemplatesToast("Close_templates_toast");
    private static final EnumEntries<TemplatesStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "templates";
    private final String key;

    private TemplatesStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // Training.getKey() gives "Training", while getDisplayName() gives "templates" whatever
        // the constant.
        return this.group;
    }
}
