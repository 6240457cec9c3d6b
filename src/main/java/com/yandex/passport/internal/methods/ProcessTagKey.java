package com.yandex.passport.internal.methods;

public final class ProcessTagKey extends StringBundleProperty {
    private ProcessTagKey() {
        // Underscore-separated key; code matching on this string must keep it.
        super("process_tag");
    }

    public static final ProcessTagKey INSTANCE = new ProcessTagKey();
}
