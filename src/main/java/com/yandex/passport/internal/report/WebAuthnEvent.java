/*
 * Declares singleton markers for the webauthn group, with all nine as flat leaves directly under a
 * root that has a null parent. They form three flows of three stages each: register,
 * register_finished and register_failed; sign_in, sign_in_finished and sign_in_failed; and
 * check_availability_start, check_availability_success and check_availability_failed. The stage is
 * encoded in the segment string itself rather than in nested nodes.
 */
package com.yandex.passport.internal.report;

/**
 * Web_Webauthn events
 * Этот класс содержит события пакета Web_Webauthn
 */
public final class WebAuthnEvent extends EventPath {
    public static final WebAuthnEvent instance = new WebAuthnEvent();

    private WebAuthnEvent() {
        // Root node; its null parent places it at the top, and every leaf below uses its instance
        // as parent.
        super(null, "webauthn");
    }

    /**
     * Веб-регистрация с использованием webauthn
     */
    public static final class WebAuthnRegisterEvent extends EventPath {
        public static final WebAuthnRegisterEvent instance = new WebAuthnRegisterEvent();

        private WebAuthnRegisterEvent() {
            // Start of the register flow; per the docs, its outcome is one of the next two leaves,
            // register_finished or register_failed.
            super(WebAuthnEvent.instance, "register");
        }
    }

    /**
     * Завершающий этап веб-регистрации с использованием webauthn
     */
    public static final class WebAuthnRegisterFinishedEvent extends EventPath {
        public static final WebAuthnRegisterFinishedEvent instance = new WebAuthnRegisterFinishedEvent();

        private WebAuthnRegisterFinishedEvent() {
            super(WebAuthnEvent.instance, "register_finished");
        }
    }

    /**
     * Ошибка при веб-регистрации с использованием webauthn
     */
    public static final class WebAuthnRegisterFailedEvent extends EventPath {
        public static final WebAuthnRegisterFailedEvent instance = new WebAuthnRegisterFailedEvent();

        private WebAuthnRegisterFailedEvent() {
            // Failure leaf of the register flow, a sibling of the register start rather than its
            // child.
            super(WebAuthnEvent.instance, "register_failed");
        }
    }

    /**
     * Веб-вход с использованием webauthn
     */
    public static final class WebAuthnSignInEvent extends EventPath {
        public static final WebAuthnSignInEvent instance = new WebAuthnSignInEvent();

        private WebAuthnSignInEvent() {
            // Start of the sign-in flow, paired with sign_in_finished and sign_in_failed.
            super(WebAuthnEvent.instance, "sign_in");
        }
    }

    /**
     * Завершающий этап веб-входа с использованием webauthn
     */
    public static final class WebAuthnSignInFinishedEvent extends EventPath {
        public static final WebAuthnSignInFinishedEvent instance = new WebAuthnSignInFinishedEvent();

        private WebAuthnSignInFinishedEvent() {
            super(WebAuthnEvent.instance, "sign_in_finished");
        }
    }

    /**
     * Ошибка при веб-входе с использованием webauthn
     */
    public static final class WebAuthnSignInFailedEvent extends EventPath {
        public static final WebAuthnSignInFailedEvent instance = new WebAuthnSignInFailedEvent();

        private WebAuthnSignInFailedEvent() {
            super(WebAuthnEvent.instance, "sign_in_failed");
        }
    }

    /**
     * Начало проверки доступности webauthn
     */
    public static final class WebAuthnCheckAvailabilityStartEvent extends EventPath {
        public static final WebAuthnCheckAvailabilityStartEvent instance = new WebAuthnCheckAvailabilityStartEvent();

        private WebAuthnCheckAvailabilityStartEvent() {
            // The availability flow names its success leaf check_availability_success, whereas the
            // register and sign-in flows use finished.
            super(WebAuthnEvent.instance, "check_availability_start");
        }
    }

    /**
     * Успешное завершение проверки доступности webauthn
     */
    public static final class WebAuthnCheckAvailabilitySuccessEvent extends EventPath {
        public static final WebAuthnCheckAvailabilitySuccessEvent instance = new WebAuthnCheckAvailabilitySuccessEvent();

        private WebAuthnCheckAvailabilitySuccessEvent() {
            super(WebAuthnEvent.instance, "check_availability_success");
        }
    }

    /**
     * Ошибка проверки доступности webauthn
     */
    public static final class WebAuthnCheckAvailabilityFailedEvent extends EventPath {
        public static final WebAuthnCheckAvailabilityFailedEvent instance = new WebAuthnCheckAvailabilityFailedEvent();

        private WebAuthnCheckAvailabilityFailedEvent() {
            // Last leaf; like the other eight, it is built with WebAuthnEvent.instance as parent,
            // keeping the tree one level deep.
            super(WebAuthnEvent.instance, "check_availability_failed");
        }
    }

}
