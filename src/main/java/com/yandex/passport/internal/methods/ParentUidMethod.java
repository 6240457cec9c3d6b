package com.yandex.passport.internal.methods;

public final class ParentUidMethod extends PassportMethod {
    private ParentUidMethod() {
        // Hyphenated name; code matching on this string must keep the same spelling.
        super("parent-uid");
    }

    public static final ParentUidMethod INSTANCE = new ParentUidMethod();
}
