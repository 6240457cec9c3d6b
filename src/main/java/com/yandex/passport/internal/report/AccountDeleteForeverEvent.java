/*
 * Declares singleton markers for the account_delete_forever event group. The root passes a null
 * parent to EventPath. Each of the two nested events passes the root instance as parent, with its
 * own segment: started_open_external_url or success_open_external_url.
 */
package com.yandex.passport.internal.report;

/**
 * Account_Delete_Forever events
 * Этот класс содержит события пакета Account_Delete_Forever
 */
public final class AccountDeleteForeverEvent extends EventPath {
    public static final AccountDeleteForeverEvent instance = new AccountDeleteForeverEvent();

    private AccountDeleteForeverEvent() {
        super(null, "account_delete_forever");
    }

    /**
     * Успешно открыли url для окончательного удаления аккаунта
     */
    public static final class SuccessOpenExternalUrlEvent extends EventPath {
        public static final SuccessOpenExternalUrlEvent instance = new SuccessOpenExternalUrlEvent();

        private SuccessOpenExternalUrlEvent() {
            // Reading the outer instance here makes the outer class initialize first, so the
            // parent passed to super is never null.
            super(AccountDeleteForeverEvent.instance, "success_open_external_url");
        }
    }

    /**
     * Начали открывать url для окончательного удаления аккаунта
     */
    public static final class StartedOpenExternalUrlEvent extends EventPath {
        public static final StartedOpenExternalUrlEvent instance = new StartedOpenExternalUrlEvent();

        private StartedOpenExternalUrlEvent() {
            super(AccountDeleteForeverEvent.instance, "started_open_external_url");
        }
    }

}
