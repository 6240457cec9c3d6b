package com.yandex.passport.internal.methods;

public final class UserCodeKey extends StringBundleProperty {
    private UserCodeKey() {
        // Hyphenated key; code matching on this string must keep the same spelling.
        super("user-code");
    }

    public static final UserCodeKey INSTANCE = new UserCodeKey();
}
