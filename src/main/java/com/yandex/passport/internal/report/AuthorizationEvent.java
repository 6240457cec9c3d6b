/*
 * Declares singleton markers for the authorization tree. Two method groups, by_master_token and
 * by_password, sit under the root, and each owns the same three outcome leaves: started, success
 * and error. A third success leaf hangs directly under the root, outside both groups. Each
 * constructor passes its enclosing class's instance as parent, so the root and the group are
 * initialized before any leaf.
 */
package com.yandex.passport.internal.report;

/**
 * Authorization events
 * Этот класс содержит события пакета Authorization
 */
public final class AuthorizationEvent extends EventPath {
    public static final AuthorizationEvent instance = new AuthorizationEvent();

    private AuthorizationEvent() {
        super(null, "authorization");
    }

    /**
     * Group for the master-token method; its instance is the parent of the started, success and
     * error leaves below.
     */
    public static final class AuthorizationByMasterTokenEvent extends EventPath {
        public static final AuthorizationByMasterTokenEvent instance = new AuthorizationByMasterTokenEvent();

        private AuthorizationByMasterTokenEvent() {
            super(AuthorizationEvent.instance, "by_master_token");
        }

        /**
         * Инициирована авторизация по мастер-токену
         */
        public static final class MasterTokenStartedEvent extends EventPath {
            public static final MasterTokenStartedEvent instance = new MasterTokenStartedEvent();

            private MasterTokenStartedEvent() {
                super(AuthorizationByMasterTokenEvent.instance, "started");
            }
        }

        /**
         * Успешно завершена авторизация по мастер-токену
         */
        public static final class MasterTokenSuccessEvent extends EventPath {
            public static final MasterTokenSuccessEvent instance = new MasterTokenSuccessEvent();

            private MasterTokenSuccessEvent() {
                // Shares the segment success with PasswordSuccessEvent and
                // AuthorizationSuccessEvent; only the parent tells the three apart.
                super(AuthorizationByMasterTokenEvent.instance, "success");
            }
        }

        /**
         * Авторизация по мастер-токену завершена с ошибкой
         */
        public static final class MasterTokenErrorEvent extends EventPath {
            public static final MasterTokenErrorEvent instance = new MasterTokenErrorEvent();

            private MasterTokenErrorEvent() {
                super(AuthorizationByMasterTokenEvent.instance, "error");
            }
        }

    }

    /**
     * Group for the password method, shaped exactly like the master-token group so the two carry
     * the same three stages.
     */
    public static final class AuthorizationByPasswordEvent extends EventPath {
        public static final AuthorizationByPasswordEvent instance = new AuthorizationByPasswordEvent();

        private AuthorizationByPasswordEvent() {
            super(AuthorizationEvent.instance, "by_password");
        }

        /**
         * Инициирована авторизация по паролю
         */
        public static final class PasswordStartedEvent extends EventPath {
            public static final PasswordStartedEvent instance = new PasswordStartedEvent();

            private PasswordStartedEvent() {
                super(AuthorizationByPasswordEvent.instance, "started");
            }
        }

        /**
         * Успешно завершена авторизация по паролю
         */
        public static final class PasswordSuccessEvent extends EventPath {
            public static final PasswordSuccessEvent instance = new PasswordSuccessEvent();

            private PasswordSuccessEvent() {
                super(AuthorizationByPasswordEvent.instance, "success");
            }
        }

        /**
         * Авторизация по паролю завершена с ошибкой
         */
        public static final class PasswordErrorEvent extends EventPath {
            public static final PasswordErrorEvent instance = new PasswordErrorEvent();

            private PasswordErrorEvent() {
                // The parent here is the password group, so this error differs from
                // MasterTokenErrorEvent despite the shared segment.
                super(AuthorizationByPasswordEvent.instance, "error");
            }
        }

    }

    /**
     * Авторизация произошла
     */
    public static final class AuthorizationSuccessEvent extends EventPath {
        public static final AuthorizationSuccessEvent instance = new AuthorizationSuccessEvent();

        private AuthorizationSuccessEvent() {
            // Built with the root as parent, this success sits one level higher than the
            // per-method success leaves.
            super(AuthorizationEvent.instance, "success");
        }
    }

}
