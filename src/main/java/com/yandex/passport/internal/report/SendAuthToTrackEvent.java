/*
 * Defines the "send_auth_to_track" event root and three leaves directly under it: "started",
 * "success" and "error". Each is a singleton built with the root INSTANCE as parent.
 */
package com.yandex.passport.internal.report;

public final class SendAuthToTrackEvent extends EventPath {
    public static final SendAuthToTrackEvent INSTANCE = new SendAuthToTrackEvent();

    private SendAuthToTrackEvent() {
        super(null, "send_auth_to_track");
    }

    public static final class SendAuthError extends EventPath {
        public static final SendAuthError INSTANCE = new SendAuthError();

        private SendAuthError() {
            // The failure leaf's segment here is "error", not "failed" as in several other trees
            // in this package.
            super(SendAuthToTrackEvent.INSTANCE, "error");
        }
    }

    public static final class SendAuthStarted extends EventPath {
        public static final SendAuthStarted INSTANCE = new SendAuthStarted();

        private SendAuthStarted() {
            super(SendAuthToTrackEvent.INSTANCE, "started");
        }
    }

    public static final class SendAuthSuccess extends EventPath {
        public static final SendAuthSuccess INSTANCE = new SendAuthSuccess();

        private SendAuthSuccess() {
            super(SendAuthToTrackEvent.INSTANCE, "success");
        }
    }
}
