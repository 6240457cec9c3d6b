package com.yandex.passport.internal.methods;

public final class UpdateablePropertiesMethod extends PassportMethod {
    private UpdateablePropertiesMethod() {
        // Underscore-separated, unlike most neighbours; keep the separator exactly as written.
        super("updateable_properties", true);
    }

    public static final UpdateablePropertiesMethod INSTANCE = new UpdateablePropertiesMethod();
}
