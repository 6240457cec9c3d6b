/*
 * Defines the flat "push_silent" event tree with six leaves directly under the root. They cover
 * saving, reading and deleting a saved push, and requesting an OTP with separate success and
 * failure nodes. Each leaf is a singleton that passes PushSilentEvent.INSTANCE as its parent.
 */
package com.yandex.passport.internal.report;

public final class PushSilentEvent extends EventPath {
    public static final PushSilentEvent INSTANCE = new PushSilentEvent();

    private PushSilentEvent() {
        super(null, "push_silent");
    }

    public static final class DeleteSavedPush extends EventPath {
        public static final DeleteSavedPush INSTANCE = new DeleteSavedPush();

        private DeleteSavedPush() {
            super(PushSilentEvent.INSTANCE, "delete_saved_push");
        }
    }

    public static final class GetSavedPush extends EventPath {
        public static final GetSavedPush INSTANCE = new GetSavedPush();

        private GetSavedPush() {
            super(PushSilentEvent.INSTANCE, "get_saved_push");
        }
    }

    /**
     * request_otp, request_otp_success and request_otp_failed are three sibling nodes rather than
     * a branch with children, so all three sit at the same depth.
     */
    public static final class RequestOtp extends EventPath {
        public static final RequestOtp INSTANCE = new RequestOtp();

        private RequestOtp() {
            super(PushSilentEvent.INSTANCE, "request_otp");
        }
    }

    public static final class RequestOtpFailed extends EventPath {
        public static final RequestOtpFailed INSTANCE = new RequestOtpFailed();

        private RequestOtpFailed() {
            super(PushSilentEvent.INSTANCE, "request_otp_failed");
        }
    }

    public static final class RequestOtpSuccess extends EventPath {
        public static final RequestOtpSuccess INSTANCE = new RequestOtpSuccess();

        private RequestOtpSuccess() {
            super(PushSilentEvent.INSTANCE, "request_otp_success");
        }
    }

    /**
     * Segment text is the only thing that distinguishes these siblings, so two leaves with the
     * same text under this root would carry the same path.
     */
    public static final class SavePush extends EventPath {
        public static final SavePush INSTANCE = new SavePush();

        private SavePush() {
            super(PushSilentEvent.INSTANCE, "save_push");
        }
    }
}
