package com.yandex.passport.internal.methods;

public final class TrackFromMagicStateMethod extends PassportMethod {
    private TrackFromMagicStateMethod() {
        // Underscore-separated; distinct from the shorter "track_from_magic" name.
        super("track_from_magic_state", true);
    }

    public static final TrackFromMagicStateMethod INSTANCE = new TrackFromMagicStateMethod();
}
