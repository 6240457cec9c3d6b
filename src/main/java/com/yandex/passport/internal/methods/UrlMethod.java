package com.yandex.passport.internal.methods;

public final class UrlMethod extends PassportMethod {
    private UrlMethod() {
        // Uses the same "url" string as UrlKey; the two differ only in base class.
        super("url");
    }

    public static final UrlMethod INSTANCE = new UrlMethod();
}
