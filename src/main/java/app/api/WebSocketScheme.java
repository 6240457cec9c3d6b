/*
 * Enum with Wss as its only WebSocket scheme constant.
 */
package app.api;

import kotlin.enums.EnumEntriesKt;

public enum WebSocketScheme {
    Wss;

    private static final kotlin.enums.EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
