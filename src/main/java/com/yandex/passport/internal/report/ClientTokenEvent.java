/*
 * Declares the client token events as singleton EventPath nodes three levels deep: client_token,
 * then token_received, then its error and success outcomes. Each node passes its parent's INSTANCE
 * to EventPath, so reading Success.INSTANCE first initializes TokenReceived and then the root.
 */
package com.yandex.passport.internal.report;

public final class ClientTokenEvent extends EventPath {
    public static final ClientTokenEvent INSTANCE = new ClientTokenEvent();

    public static final class TokenReceived extends EventPath {
        public static final TokenReceived INSTANCE = new TokenReceived();

        public static final class Error extends EventPath {
            public static final Error INSTANCE = new Error();

            private Error() {
                super(TokenReceived.INSTANCE, "error");
            }
        }

        public static final class Success extends EventPath {
            public static final Success INSTANCE = new Success();

            private Success() {
                super(TokenReceived.INSTANCE, "success");
            }
        }

        private TokenReceived() {
            super(ClientTokenEvent.INSTANCE, "token_received");
        }
    }

    private ClientTokenEvent() {
        super(null, "client_token");
    }
}
