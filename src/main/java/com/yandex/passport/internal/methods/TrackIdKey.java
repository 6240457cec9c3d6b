package com.yandex.passport.internal.methods;

public final class TrackIdKey extends StringBundleProperty {
    private TrackIdKey() {
        // Uses a hyphen, while TrackIdMethod2 uses "track_id"; the two strings are distinct.
        super("track-id");
    }

    public static final TrackIdKey INSTANCE = new TrackIdKey();
}
