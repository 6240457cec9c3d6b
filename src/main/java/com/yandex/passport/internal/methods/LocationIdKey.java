package com.yandex.passport.internal.methods;

public final class LocationIdKey extends NamedKey {
    private LocationIdKey() {
        // Underscore-separated key name; code matching on this string must keep it.
        super("location_id");
    }

    public static final LocationIdKey INSTANCE = new LocationIdKey();
}
