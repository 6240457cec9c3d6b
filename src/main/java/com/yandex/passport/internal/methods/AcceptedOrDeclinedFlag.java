package com.yandex.passport.internal.methods;

public final class AcceptedOrDeclinedFlag extends BooleanProperty {
    private AcceptedOrDeclinedFlag() {
        // Boolean flag; code matching on this string must keep its hyphens.
        super("accepted-or-declined");
    }

    public static final AcceptedOrDeclinedFlag INSTANCE = new AcceptedOrDeclinedFlag();
}
