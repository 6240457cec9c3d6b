package com.yandex.passport.internal.methods;

public final class DeviceCodeMethod extends PassportMethod {
    private DeviceCodeMethod() {
        // Uses the same "device-code" string as DeviceCodeKey, but a different base class.
        super("device-code", true);
    }

    public static final DeviceCodeMethod INSTANCE = new DeviceCodeMethod();
}
