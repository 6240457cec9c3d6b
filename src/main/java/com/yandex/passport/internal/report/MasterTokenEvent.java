/*
 * Lays out the "master_token" event tree. Two branches group related nodes: "quarantine" with add,
 * get_list, remove and shared_preferences_is_null leaves, and "rotation" with get_new_token and
 * started leaves. The remaining nodes hang directly off the root and cover receiving a token
 * (started, success, error), dropping it, and revoking it or failing to. Each class builds only
 * its own INSTANCE through a private constructor, so there is one object per path.
 */
package com.yandex.passport.internal.report;

public final class MasterTokenEvent extends EventPath {
    public static final MasterTokenEvent INSTANCE = new MasterTokenEvent();

    private MasterTokenEvent() {
        super(null, "master_token");
    }

    /**
     * This intermediate node is a child of the root and also the parent passed to the four
     * quarantine leaves below.
     */
    public static final class Quarantine extends EventPath {
        public static final Quarantine INSTANCE = new Quarantine();

        private Quarantine() {
            super(MasterTokenEvent.INSTANCE, "quarantine");
        }

        public static final class QuarantineAdd extends EventPath {
            public static final QuarantineAdd INSTANCE = new QuarantineAdd();

            private QuarantineAdd() {
                super(Quarantine.INSTANCE, "add");
            }
        }

        public static final class QuarantineGetList extends EventPath {
            public static final QuarantineGetList INSTANCE = new QuarantineGetList();

            private QuarantineGetList() {
                super(Quarantine.INSTANCE, "get_list");
            }
        }

        public static final class QuarantineRemove extends EventPath {
            public static final QuarantineRemove INSTANCE = new QuarantineRemove();

            private QuarantineRemove() {
                super(Quarantine.INSTANCE, "remove");
            }
        }

        public static final class QuarantineSharedPreferencesIsNull extends EventPath {
            public static final QuarantineSharedPreferencesIsNull INSTANCE = new QuarantineSharedPreferencesIsNull();

            /**
             * Segment names are lowercase words joined by underscores, like the other nodes.
             * Renaming a segment changes the path this node carries.
             */
            private QuarantineSharedPreferencesIsNull() {
                super(Quarantine.INSTANCE, "shared_preferences_is_null");
            }
        }
    }

    /**
     * This is the second branch under the root. Its leaves take Rotation.INSTANCE as parent rather
     * than MasterTokenEvent.INSTANCE, which puts them one level deeper than the token_* nodes.
     */
    public static final class Rotation extends EventPath {
        public static final Rotation INSTANCE = new Rotation();

        private Rotation() {
            super(MasterTokenEvent.INSTANCE, "rotation");
        }

        public static final class RotationGetNewToken extends EventPath {
            public static final RotationGetNewToken INSTANCE = new RotationGetNewToken();

            private RotationGetNewToken() {
                super(Rotation.INSTANCE, "get_new_token");
            }
        }

        public static final class RotationStarted extends EventPath {
            public static final RotationStarted INSTANCE = new RotationStarted();

            private RotationStarted() {
                super(Rotation.INSTANCE, "started");
            }
        }
    }

    /**
     * From here on each node passes the root itself as parent. These token events therefore sit
     * one level below master_token with no grouping branch, and their names carry a token_ prefix
     * instead.
     */
    public static final class TokenDropped extends EventPath {
        public static final TokenDropped INSTANCE = new TokenDropped();

        private TokenDropped() {
            super(MasterTokenEvent.INSTANCE, "token_dropped");
        }
    }

    public static final class TokenReceivedError extends EventPath {
        public static final TokenReceivedError INSTANCE = new TokenReceivedError();

        private TokenReceivedError() {
            super(MasterTokenEvent.INSTANCE, "token_received_error");
        }
    }

    public static final class TokenReceivedStarted extends EventPath {
        public static final TokenReceivedStarted INSTANCE = new TokenReceivedStarted();

        private TokenReceivedStarted() {
            super(MasterTokenEvent.INSTANCE, "token_received_started");
        }
    }

    public static final class TokenReceivedSuccess extends EventPath {
        public static final TokenReceivedSuccess INSTANCE = new TokenReceivedSuccess();

        private TokenReceivedSuccess() {
            super(MasterTokenEvent.INSTANCE, "token_received_success");
        }
    }

    public static final class TokenRevokeFailed extends EventPath {
        public static final TokenRevokeFailed INSTANCE = new TokenRevokeFailed();

        private TokenRevokeFailed() {
            super(MasterTokenEvent.INSTANCE, "token_revoke_failed");
        }
    }

    public static final class TokenRevoked extends EventPath {
        public static final TokenRevoked INSTANCE = new TokenRevoked();

        private TokenRevoked() {
            super(MasterTokenEvent.INSTANCE, "token_revoked");
        }
    }
}
