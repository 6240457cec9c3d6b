/*
 * Declares singleton markers for autologin. Three leaves, started, success and error, sit directly
 * under the root. Beside them a fail node is the parent of four reason leaves: empty,
 * more_than_one, current_exists and disabled_for_account. Each constructor is private and passes
 * its enclosing class's instance as parent, so reading a reason leaf first initializes fail and
 * then the root.
 */
package com.yandex.passport.internal.report;

/**
 * Autologin events
 * Этот класс содержит события пакета Autologin
 */
public final class AutologinEvent extends EventPath {
    /**
     * Root node; the null parent puts it at the top.
     */
    public static final AutologinEvent instance = new AutologinEvent();

    private AutologinEvent() {
        super(null, "autologin");
    }

    /**
     * Инициирована авторизация
     */
    public static final class AutologinStartedEvent extends EventPath {
        public static final AutologinStartedEvent instance = new AutologinStartedEvent();

        private AutologinStartedEvent() {
            super(AutologinEvent.instance, "started");
        }
    }

    /**
     * Успешно завершена авторизация
     */
    public static final class AutologinSuccessEvent extends EventPath {
        public static final AutologinSuccessEvent instance = new AutologinSuccessEvent();

        private AutologinSuccessEvent() {
            super(AutologinEvent.instance, "success");
        }
    }

    /**
     * Авторизация завершена с ошибкой
     */
    public static final class AutologinErrorEvent extends EventPath {
        /**
         * error and fail are separate siblings: error stands alone under the root, while fail has
         * its own subtree of reasons.
         */
        public static final AutologinErrorEvent instance = new AutologinErrorEvent();

        private AutologinErrorEvent() {
            super(AutologinEvent.instance, "error");
        }
    }

    /**
     * Процесс авторизации не был инициирован
     */
    public static final class AutologinFailEvent extends EventPath {
        /**
         * Group node whose instance is the parent of every reason leaf below, so the reasons sit
         * two levels under the root.
         */
        public static final AutologinFailEvent instance = new AutologinFailEvent();

        private AutologinFailEvent() {
            super(AutologinEvent.instance, "fail");
        }

        /**
         * Автологин не вернул аккаунтов
         */
        public static final class AutologinEmptyEvent extends EventPath {
            public static final AutologinEmptyEvent instance = new AutologinEmptyEvent();

            private AutologinEmptyEvent() {
                // Covers the zero-account result; more_than_one below covers counts above one.
                super(AutologinFailEvent.instance, "empty");
            }
        }

        /**
         * Автологин вернул несколько аккаунтов
         */
        public static final class AutologinMoreThanOneEvent extends EventPath {
            public static final AutologinMoreThanOneEvent instance = new AutologinMoreThanOneEvent();

            private AutologinMoreThanOneEvent() {
                super(AutologinFailEvent.instance, "more_than_one");
            }
        }

        /**
         * Текущий аккаунт уже существует
         */
        public static final class AutologinCurrentExistsEvent extends EventPath {
            public static final AutologinCurrentExistsEvent instance = new AutologinCurrentExistsEvent();

            private AutologinCurrentExistsEvent() {
                super(AutologinFailEvent.instance, "current_exists");
            }
        }

        /**
         * Автологин отключен для аккаунта
         */
        public static final class AutologinDisabledForAccountEvent extends EventPath {
            public static final AutologinDisabledForAccountEvent instance = new AutologinDisabledForAccountEvent();

            private AutologinDisabledForAccountEvent() {
                // Like its siblings, this reason is built with the fail node as parent rather than
                // the root.
                super(AutologinFailEvent.instance, "disabled_for_account");
            }
        }

    }

}
