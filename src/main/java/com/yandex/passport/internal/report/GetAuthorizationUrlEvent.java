/*
 * Declares the events for getting an authorization URL as singleton EventPath nodes: a
 * get_authorization_url root with started, success and error leaves. Each leaf passes the root's
 * INSTANCE to EventPath, and private constructors keep INSTANCE the only object of each class.
 */
package com.yandex.passport.internal.report;

public final class GetAuthorizationUrlEvent extends EventPath {
    public static final GetAuthorizationUrlEvent INSTANCE = new GetAuthorizationUrlEvent();

    public static final class Error extends EventPath {
        public static final Error INSTANCE = new Error();

        private Error() {
            super(GetAuthorizationUrlEvent.INSTANCE, "error");
        }
    }

    public static final class Started extends EventPath {
        public static final Started INSTANCE = new Started();

        private Started() {
            super(GetAuthorizationUrlEvent.INSTANCE, "started");
        }
    }

    public static final class Success extends EventPath {
        public static final Success INSTANCE = new Success();

        private Success() {
            super(GetAuthorizationUrlEvent.INSTANCE, "success");
        }
    }

    private GetAuthorizationUrlEvent() {
        super(null, "get_authorization_url");
    }
}
