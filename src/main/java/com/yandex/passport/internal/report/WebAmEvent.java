package com.yandex.passport.internal.report;

/**
 * Web_Am events
 * Этот класс содержит события пакета Web_Am
 */
public final class WebAmEvent extends EventPath {
    /**
     * Single shared root for the web_am events. Each nested event hands this instance to its own
     * constructor as the parent.
     */
    public static final WebAmEvent instance = new WebAmEvent();

    private WebAmEvent() {
        // A null parent means this group has nothing above it.
        super(null, "web_am");
    }

    /**
     * Вход из Web по cookies завершился с ошибкой
     */
    public static final class WebAmCookieAuthFailedEvent extends EventPath {
        public static final WebAmCookieAuthFailedEvent instance = new WebAmCookieAuthFailedEvent();

        private WebAmCookieAuthFailedEvent() {
            super(WebAmEvent.instance, "cookie_auth_failed");
        }
    }

    /**
     * Неподдерживаемое событие
     */
    public static final class WebAmUnsupportedEvent extends EventPath {
        public static final WebAmUnsupportedEvent instance = new WebAmUnsupportedEvent();

        private WebAmUnsupportedEvent() {
            super(WebAmEvent.instance, "unsupported_event");
        }
    }

}
