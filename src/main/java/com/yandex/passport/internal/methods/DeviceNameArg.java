package com.yandex.passport.internal.methods;

public final class DeviceNameArg extends Argument {
    /**
     * Pairs the value with DeviceNameKey, so callers never supply the key.
     */
    public DeviceNameArg(String value) {
        super(DeviceNameKey.INSTANCE, value);
    }
}
