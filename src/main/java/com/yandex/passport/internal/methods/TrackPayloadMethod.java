package com.yandex.passport.internal.methods;

/**
 * Single shared key "track_payload"; the private constructor keeps it one instance.
 */
public final class TrackPayloadMethod extends ParcelableProperty {

    private TrackPayloadMethod() {
        super("track_payload", true);
    }

    public static final TrackPayloadMethod INSTANCE = new TrackPayloadMethod();
}
