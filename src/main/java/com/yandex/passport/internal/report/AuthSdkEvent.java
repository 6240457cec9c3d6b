/*
 * Declares a tree of singleton event markers rooted at auth_sdk. Four leaves, open,
 * choose_account, relogin and perf, hang directly under the root. Bouncer and sloth are nodes with
 * their own descriptions and are also parents of three outcome leaves each: logged_in,
 * failed_and_closed and canceled under bouncer, and success, error and closed under sloth. Each
 * constructor is private and passes its enclosing class's instance as parent, so reaching any leaf
 * first initializes the chain up to the root.
 */
package com.yandex.passport.internal.report;

/**
 * Auth_Sdk events
 * Этот класс содержит события пакета Auth_Sdk
 */
public final class AuthSdkEvent extends EventPath {
    /**
     * Root node; the null parent puts it at the top of the tree.
     */
    public static final AuthSdkEvent instance = new AuthSdkEvent();

    private AuthSdkEvent() {
        super(null, "auth_sdk");
    }

    /**
     * Пользователь открыл нативку авторизации
     */
    public static final class AuthSdkOpenEvent extends EventPath {
        public static final AuthSdkOpenEvent instance = new AuthSdkOpenEvent();

        private AuthSdkOpenEvent() {
            super(AuthSdkEvent.instance, "open");
        }
    }

    /**
     * Пользователь выбрал аккаунт
     */
    public static final class AuthSdkChooseAccountEvent extends EventPath {
        public static final AuthSdkChooseAccountEvent instance = new AuthSdkChooseAccountEvent();

        private AuthSdkChooseAccountEvent() {
            super(AuthSdkEvent.instance, "choose_account");
        }
    }

    /**
     * Пользователь начал повторный вход
     */
    public static final class AuthSdkReloginEvent extends EventPath {
        public static final AuthSdkReloginEvent instance = new AuthSdkReloginEvent();

        private AuthSdkReloginEvent() {
            super(AuthSdkEvent.instance, "relogin");
        }
    }

    /**
     * Пользователь попал в бунсер
     */
    public static final class AuthSdkBouncerEvent extends EventPath {
        /**
         * Unlike the flat leaves above, this node has children. It is both a marker with its own
         * description and the parent of the three bouncer outcomes.
         */
        public static final AuthSdkBouncerEvent instance = new AuthSdkBouncerEvent();

        private AuthSdkBouncerEvent() {
            super(AuthSdkEvent.instance, "bouncer");
        }

        /**
         * Пользователь успешно прошел бунсер при логине
         */
        public static final class BouncerLoggedInEvent extends EventPath {
            public static final BouncerLoggedInEvent instance = new BouncerLoggedInEvent();

            private BouncerLoggedInEvent() {
                // The parent is AuthSdkBouncerEvent.instance, not the root, so this leaf sits two
                // levels down.
                super(AuthSdkBouncerEvent.instance, "logged_in");
            }
        }

        /**
         * Бунсер вернул ошибку и закрыл окно
         */
        public static final class BouncerFailedAndClosedEvent extends EventPath {
            public static final BouncerFailedAndClosedEvent instance = new BouncerFailedAndClosedEvent();

            private BouncerFailedAndClosedEvent() {
                super(AuthSdkBouncerEvent.instance, "failed_and_closed");
            }
        }

        /**
         * Пользователь закрыл окно бунсера при логине
         */
        public static final class BouncerCanceledEvent extends EventPath {
            public static final BouncerCanceledEvent instance = new BouncerCanceledEvent();

            private BouncerCanceledEvent() {
                super(AuthSdkBouncerEvent.instance, "canceled");
            }
        }

    }

    /**
     * Замеры длительности работы процессов авторизации по Auth_Sdk
     */
    public static final class AuthSdkPerfEvent extends EventPath {
        /**
         * perf has no children; it is a single leaf directly under the root.
         */
        public static final AuthSdkPerfEvent instance = new AuthSdkPerfEvent();

        private AuthSdkPerfEvent() {
            super(AuthSdkEvent.instance, "perf");
        }
    }

    /**
     * События sloth
     */
    public static final class AuthSdkSlothEvent extends EventPath {
        /**
         * Second nested group, shaped like bouncer: three outcome leaves, success, error and
         * closed, each built with this node's instance as parent.
         */
        public static final AuthSdkSlothEvent instance = new AuthSdkSlothEvent();

        private AuthSdkSlothEvent() {
            super(AuthSdkEvent.instance, "sloth");
        }

        /**
         * Sloth завершился успешно
         */
        public static final class SlothSuccessEvent extends EventPath {
            public static final SlothSuccessEvent instance = new SlothSuccessEvent();

            private SlothSuccessEvent() {
                super(AuthSdkSlothEvent.instance, "success");
            }
        }

        /**
         * Ошибка в sloth
         */
        public static final class SlothErrorEvent extends EventPath {
            public static final SlothErrorEvent instance = new SlothErrorEvent();

            private SlothErrorEvent() {
                super(AuthSdkSlothEvent.instance, "error");
            }
        }

        /**
         * Окно sloth было закрыто
         */
        public static final class SlothClosedEvent extends EventPath {
            public static final SlothClosedEvent instance = new SlothClosedEvent();

            private SlothClosedEvent() {
                // The three sloth leaves differ only in this segment string; their parent is
                // always the sloth node.
                super(AuthSdkSlothEvent.instance, "closed");
            }
        }

    }

}
