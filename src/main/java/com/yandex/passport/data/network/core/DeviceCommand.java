/*
 * Enumerates the four commands that NetworkRequestHandler.execute accepts.
 */
package com.yandex.passport.data.network.core;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * a list of device commands
 */
public enum DeviceCommand {
    DeviceAuthorizationCommit,
    DeviceAuthorizationSubmit,
    SendAuthToTrack,
    GetDeviceCode;

    /**
     * Built once at class load from values(), so it lists the constants in declaration order.
     */
    private static final EnumEntries<DeviceCommand> lookup = EnumEntriesKt.enumEntries(values());
}
