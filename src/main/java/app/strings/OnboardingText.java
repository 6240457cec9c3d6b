/*
 * Maps onboarding page strings to keys under the section "onboarding", which the constructor sets
 * for every constant. getDisplayName returns the section and getKey returns the key, so each
 * constant is a section-and-key pair.
 */
package app.strings;

import app.localization.LocalizedName;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OnboardingText implements LocalizedName {
    /**
     * Keys split the constant name with underscores but keep the capitals; for example,
     * WelcomePageTitle gives "Welcome_Page_Title". "TimeZone" stays joined in
     * "TimeZone_Page_Description".
     */
    WelcomePageTitle("Welcome_Page_Title"),
    WelcomePageDescription("Welcome_Page_Description"),
    EventPageTitle("Event_Page_Title"),
    EventPageDescription("Event_Page_Description"),
    SearchPageDescription("Search_Page_Description"),
    SearchPageTitle("Search_Page_Title"),
    TimeZonePageDescription("TimeZone_Page_Description"),
    TimeZonePageTitle("TimeZone_Page_Title"),
    PushPageTitle("Push_Page_Title"),
    PushPageDescription("Push_Page_Description"),
    AvailabilityIntervalsPageTitle("Availability_Intervals_Page_Title"),
    AvailabilityIntervalsPageDescription("Availability_Intervals_Page_Description");

    private final String key;
    private final String section;

    private static final EnumEntries<OnboardingText> getEntries = EnumEntriesKt.enumEntries(values());

    private OnboardingText(String key) {
        this.key = key;
        this.section = "onboarding";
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
