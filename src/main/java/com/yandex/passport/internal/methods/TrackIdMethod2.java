package com.yandex.passport.internal.methods;

public final class TrackIdMethod2 extends PassportMethod {
    private TrackIdMethod2() {
        // Uses an underscore, while TrackIdKey uses "track-id"; the two strings are distinct.
        super("track_id", true);
    }

    public static final TrackIdMethod2 INSTANCE = new TrackIdMethod2();
}
