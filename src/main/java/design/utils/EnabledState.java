package design.utils;

public enum EnabledState {
    ENABLED,
    DISABLED;

    private static final Ji.a_2 entries = Ji.b_2.a(values());
}
