package app.api;

import Ji.b_2;

public enum WebSocketScheme {
    /**
     * This is the only constant; wss is the TLS-secured WebSocket URI scheme.
     */
    Wss;

    private static final Ji.a_2 entries = b_2.a(values());
}
