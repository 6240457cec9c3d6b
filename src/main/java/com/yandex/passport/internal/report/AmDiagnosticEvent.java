/*
 * Declares singleton markers for the am_diagnostic group. It has a root with a null parent and
 * three flat leaves, on_init_success, on_init_error and source_url_formation, each built with the
 * root instance as parent.
 */
package com.yandex.passport.internal.report;

/**
 * AM_Diagnostic events
 * Этот класс содержит события пакета AM_Diagnostic
 */
public final class AmDiagnosticEvent extends EventPath {
    /**
     * The private constructor makes this static field the only root instance.
     */
    public static final AmDiagnosticEvent instance = new AmDiagnosticEvent();

    private AmDiagnosticEvent() {
        super(null, "am_diagnostic");
    }

    /**
     * Успешная инициализация
     */
    public static final class AmOnInitSuccessEvent extends EventPath {
        public static final AmOnInitSuccessEvent instance = new AmOnInitSuccessEvent();

        private AmOnInitSuccessEvent() {
            // Init success and init error are siblings under the same root and differ only in the
            // segment string passed here.
            super(AmDiagnosticEvent.instance, "on_init_success");
        }
    }

    /**
     * Ошибка при инициализации
     */
    public static final class AmOnInitErrorEvent extends EventPath {
        public static final AmOnInitErrorEvent instance = new AmOnInitErrorEvent();

        private AmOnInitErrorEvent() {
            super(AmDiagnosticEvent.instance, "on_init_error");
        }
    }

    /**
     * Формирование урла источника
     */
    public static final class AmSourceUrlFormationEvent extends EventPath {
        public static final AmSourceUrlFormationEvent instance = new AmSourceUrlFormationEvent();

        private AmSourceUrlFormationEvent() {
            super(AmDiagnosticEvent.instance, "source_url_formation");
        }
    }

}
