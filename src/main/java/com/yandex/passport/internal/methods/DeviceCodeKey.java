package com.yandex.passport.internal.methods;

public final class DeviceCodeKey extends StringBundleProperty {
    private DeviceCodeKey() {
        // Uses the same "device-code" string as DeviceCodeMethod, but as a string bundle property.
        super("device-code");
    }

    public static final DeviceCodeKey INSTANCE = new DeviceCodeKey();
}
