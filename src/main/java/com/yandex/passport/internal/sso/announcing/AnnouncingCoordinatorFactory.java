package com.yandex.passport.internal.sso.announcing;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountRevoker;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsStore;
import com.yandex.passport.internal.helper.AccountLastActionHelper;
import com.yandex.passport.internal.sso.ApiError;
import com.yandex.passport.internal.sso.SsoEligibilityChecker;

/**
 * Each get() builds a new SsoAccountsSyncHelper and pulls all seven dependencies from their
 * providers at that moment. Nothing is cached, so every caller receives its own helper.
 */
public final class AnnouncingCoordinatorFactory implements oi.e_2 {

    private final Ai.a_2 accountsSaverProvider;
    private final Ai.a_2 accountRevokerProvider;
    private final Ai.a_2 accountsStoreProvider;
    private final Ai.a_2 accountLastActionHelperProvider;
    private final Ai.a_2 apiErrorProvider;
    private final Ai.a_2 ssoEligibilityCheckerProvider;
    private final Ai.a_2 eventReporterProvider;

    /**
     * All seven providers share one declared type. Their order here, in create and in the casts of
     * get() must stay identical. A swap compiles and only surfaces as a ClassCastException when
     * get() runs.
     */
    public AnnouncingCoordinatorFactory(
        Ai.a_2 accountsSaverProvider,
        Ai.a_2 accountRevokerProvider,
        Ai.a_2 accountsStoreProvider,
        Ai.a_2 accountLastActionHelperProvider,
        Ai.a_2 apiErrorProvider,
        Ai.a_2 ssoEligibilityCheckerProvider,
        Ai.a_2 eventReporterProvider) {
        this.accountsSaverProvider = accountsSaverProvider;
        this.accountRevokerProvider = accountRevokerProvider;
        this.accountsStoreProvider = accountsStoreProvider;
        this.accountLastActionHelperProvider = accountLastActionHelperProvider;
        this.apiErrorProvider = apiErrorProvider;
        this.ssoEligibilityCheckerProvider = ssoEligibilityCheckerProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    public static AnnouncingCoordinatorFactory create(
        Ai.a_2 accountsSaverProvider,
        Ai.a_2 accountRevokerProvider,
        Ai.a_2 accountsStoreProvider,
        Ai.a_2 accountLastActionHelperProvider,
        Ai.a_2 apiErrorProvider,
        Ai.a_2 ssoEligibilityCheckerProvider,
        Ai.a_2 eventReporterProvider) {
        return new AnnouncingCoordinatorFactory(accountsSaverProvider,
            accountRevokerProvider,
            accountsStoreProvider,
            accountLastActionHelperProvider,
            apiErrorProvider,
            ssoEligibilityCheckerProvider,
            eventReporterProvider);
    }

    public static SsoAccountsSyncHelper newInstance(AccountsSaver accountsSaver,
        AccountRevoker accountRevoker,
        AccountsStore accountsStore,
        AccountLastActionHelper accountLastActionHelper,
        ApiError apiError,
        SsoEligibilityChecker ssoEligibilityChecker,
        EventReporter eventReporter) {
        return new SsoAccountsSyncHelper(accountsSaver,
            accountRevoker,
            accountsStore,
            accountLastActionHelper,
            apiError,
            ssoEligibilityChecker,
            eventReporter);
    }

    @Override
    public SsoAccountsSyncHelper get() {
        // Casts run in declaration order, so the first mismatched provider stops construction
        // before the later providers are queried.
        return newInstance((AccountsSaver) accountsSaverProvider.get(),
            (AccountRevoker) accountRevokerProvider.get(),
            (AccountsStore) accountsStoreProvider.get(),
            (AccountLastActionHelper) accountLastActionHelperProvider.get(),
            (ApiError) apiErrorProvider.get(),
            (SsoEligibilityChecker) ssoEligibilityCheckerProvider.get(),
            (EventReporter) eventReporterProvider.get());
    }
}
