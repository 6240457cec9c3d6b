/*
 * Enumerates five search localization keys. Each constant holds its own key string, and all of
 * them share the "search" group.
 */
package app.strings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.localization.LocalizedName;

public enum SearchStrings implements LocalizedName {
    MoreAttendees("More_attendees"),
    Attendees("Attendees"),
    NoResultsTitle("No_results_title"),
    NoResultsDescription("No_results_description"),
    ListSeparatorThisMonth("List_separator_this_month");
    private static final EnumEntries<SearchStrings> lookup = EnumEntriesKt.enumEntries(values());
    private final String group = "search";
    private final String key;

    private SearchStrings(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getDisplayName() {
        // ListSeparatorThisMonth gives key "List_separator_this_month" and display name "search",
        // the same display name as every other constant.
        return this.group;
    }
}
