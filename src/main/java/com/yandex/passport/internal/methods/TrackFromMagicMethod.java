package com.yandex.passport.internal.methods;

public final class TrackFromMagicMethod extends PassportMethod {
    private TrackFromMagicMethod() {
        // Underscore-separated; distinct from the "track_from_magic_state" name.
        super("track_from_magic", true);
    }

    public static final TrackFromMagicMethod INSTANCE = new TrackFromMagicMethod();
}
