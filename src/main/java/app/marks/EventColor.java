/*
 * Lists fourteen event colors, each with a primary and a secondary hex string, plus a Kotlin
 * entries list that getEntries returns in declaration order.
 */
package app.marks;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EventColor {
    BLUE("#3b82f6", "#4887e1"),
    SKY("#0ea5e9", "#54addb"),
    GREEN("#22c55e", "#62bb71"),
    GREEN_YELLOW("#84cc16", "#adca2f"),
    ORANGE("#f5800b", "#e69933"),
    YELLOW("#ffc107", "#f7cc4e"),
    RED("#ef4444", "#d34c4b"),
    PINK("#ec48be", "#da78b8"),
    VIOLET("#8b5cf6", "#8d65e0"),
    GRAY("#b5b7c0", "#9198ae"),
    /**
     * From OLIVE onward the primary and secondary strings are identical, so both getters return
     * the same value for these four constants.
     */
    OLIVE("#969d40", "#969d40"),
    PINK_GREEN("#f80f51", "#f80f51"),
    MINT("#068b73", "#068b73"),
    BLUE_GREEN("#3146ff", "#3146ff");

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final String primaryHex;
    private final String secondaryHex;

    EventColor(String primaryHex, String secondaryHex) {
        this.primaryHex = primaryHex;
        this.secondaryHex = secondaryHex;
    }

    public static EnumEntries getEntries() {
        return entries;
    }

    public final String getPrimaryHex() {
        return this.primaryHex;
    }

    public final String getSecondaryHex() {
        return this.secondaryHex;
    }
}
