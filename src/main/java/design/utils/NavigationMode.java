/*
 * Enumerates four navigation modes, including Unknown, with a Kotlin entries list.
 */
package design.utils;

public enum NavigationMode {
    ThreeButtons,
    TwoButtons,
    Gesture,
    Unknown;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
