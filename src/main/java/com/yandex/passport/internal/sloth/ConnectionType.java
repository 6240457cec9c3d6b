/*
 * Lists connection kinds, each paired with a fixed integer code that getCode returns.
 */
package com.yandex.passport.internal.sloth;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionType {
    CONNECTION_CELL(0),
    CONNECTION_WIFI(1),
    CONNECTION_UNDEFINED(2),
    CONNECTION_BLUETOOTH(3),
    CONNECTION_ETHERNET(4),
    /**
     * Codes are not contiguous, so from this constant on getCode differs from ordinal:
     * CONNECTION_VPN has ordinal 5 but code 9.
     */
    CONNECTION_VPN(9),
    CONNECTION_LOWPAN(11),
    CONNECTION_WIFI_AWARE(12);

    private static final EnumEntries<ConnectionType> codeLookup = EnumEntriesKt.enumEntries(values());
    private final int code;

    ConnectionType(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }
}
