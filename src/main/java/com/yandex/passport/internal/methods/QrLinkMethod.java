package com.yandex.passport.internal.methods;

public final class QrLinkMethod extends PassportMethod {
    private QrLinkMethod() {
        // Underscore-separated name; code matching on this string must keep it.
        super("qr_link", true);
    }

    public static final QrLinkMethod INSTANCE = new QrLinkMethod();
}
