/*
 * Two-state enum for enabled or disabled, with a Kotlin entries list.
 */
package design.utils;

public enum EnabledState {
    ENABLED,
    DISABLED;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
