package design.utils;

public enum NavigationMode {
    ThreeButtons,
    TwoButtons,
    Gesture,
    Unknown;

    /**
     * Computed once from values() when the enum is initialised. Unknown comes last.
     */
    private static final Ji.a_2 entries = Ji.b_2.a(values());
}
