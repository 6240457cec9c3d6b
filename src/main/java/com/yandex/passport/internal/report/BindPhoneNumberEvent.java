/*
 * Declares a two-level event tree for phone binding: the bind_phone_number root with one child,
 * started, each a singleton held in INSTANCE behind a private constructor.
 */
package com.yandex.passport.internal.report;

public final class BindPhoneNumberEvent extends EventPath {
    public static final BindPhoneNumberEvent INSTANCE = new BindPhoneNumberEvent();

    public static final class Started extends EventPath {
        public static final Started INSTANCE = new Started();

        private Started() {
            super(BindPhoneNumberEvent.INSTANCE, "started");
        }
    }

    private BindPhoneNumberEvent() {
        super(null, "bind_phone_number");
    }
}
