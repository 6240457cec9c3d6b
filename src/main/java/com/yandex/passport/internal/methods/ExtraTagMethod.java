package com.yandex.passport.internal.methods;

/**
 * Single shared string key "extra_tag"; no other instances can be made.
 */
public final class ExtraTagMethod extends StringProperty {

    private ExtraTagMethod() {
        super("extra_tag");
    }

    public static final ExtraTagMethod INSTANCE = new ExtraTagMethod();
}
