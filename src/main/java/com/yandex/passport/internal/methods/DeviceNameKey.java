package com.yandex.passport.internal.methods;

public final class DeviceNameKey extends NamedKey {
    private DeviceNameKey() {
        // The key that DeviceNameArg always pairs with; INSTANCE is its only object.
        super("device-name");
    }

    public static final DeviceNameKey INSTANCE = new DeviceNameKey();
}
