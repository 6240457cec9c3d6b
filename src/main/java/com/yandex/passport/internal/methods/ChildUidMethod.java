package com.yandex.passport.internal.methods;

public final class ChildUidMethod extends PassportMethod {
    private ChildUidMethod() {
        // Any code matching on "child-uid" must change together with this string.
        super("child-uid");
    }

    public static final ChildUidMethod INSTANCE = new ChildUidMethod();
}
