/*
 * Dagger factory that assembles SsoAccountsSyncHelper from seven providers: accounts saver,
 * account revoker, accounts store, last-action helper, a content provider client, eligibility
 * checker and event reporter. The fields are set once in the constructor. get() reads every
 * provider in declaration order, casts each result and passes them by position to newInstance,
 * which forwards them unchanged to the constructor.
 */
package com.yandex.passport.internal.sso.announcing;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountRevoker;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.accounts.AccountsStore;
import com.yandex.passport.internal.helper.AccountLastActionHelper;
import com.yandex.passport.internal.sso.SsoContentProviderClient;
import com.yandex.passport.internal.sso.SsoEligibilityChecker;

public final class AnnouncingCoordinatorFactory implements dagger.internal.Factory {

    private final javax.inject.Provider accountsSaverProvider;
    private final javax.inject.Provider accountRevokerProvider;
    private final javax.inject.Provider accountsStoreProvider;
    private final javax.inject.Provider accountLastActionHelperProvider;
    /**
     * apiErrorProvider must supply an SsoContentProviderClient, since get() casts its value to
     * that type.
     */
    private final javax.inject.Provider apiErrorProvider;
    private final javax.inject.Provider ssoEligibilityCheckerProvider;
    private final javax.inject.Provider eventReporterProvider;

    /**
     * Only stores the providers and never calls get() on them, so no dependency is created until
     * this factory's get() runs.
     */
    public AnnouncingCoordinatorFactory(
        javax.inject.Provider accountsSaverProvider,
        javax.inject.Provider accountRevokerProvider,
        javax.inject.Provider accountsStoreProvider,
        javax.inject.Provider accountLastActionHelperProvider,
        javax.inject.Provider apiErrorProvider,
        javax.inject.Provider ssoEligibilityCheckerProvider,
        javax.inject.Provider eventReporterProvider) {
        this.accountsSaverProvider = accountsSaverProvider;
        this.accountRevokerProvider = accountRevokerProvider;
        this.accountsStoreProvider = accountsStoreProvider;
        this.accountLastActionHelperProvider = accountLastActionHelperProvider;
        this.apiErrorProvider = apiErrorProvider;
        this.ssoEligibilityCheckerProvider = ssoEligibilityCheckerProvider;
        this.eventReporterProvider = eventReporterProvider;
    }

    /**
     * Takes the same seven providers in the same order as the constructor. Since all are raw
     * Provider types, swapping two still compiles and fails only at the casts in get().
     */
    public static AnnouncingCoordinatorFactory create(
        javax.inject.Provider accountsSaverProvider,
        javax.inject.Provider accountRevokerProvider,
        javax.inject.Provider accountsStoreProvider,
        javax.inject.Provider accountLastActionHelperProvider,
        javax.inject.Provider apiErrorProvider,
        javax.inject.Provider ssoEligibilityCheckerProvider,
        javax.inject.Provider eventReporterProvider) {
        return new AnnouncingCoordinatorFactory(accountsSaverProvider,
            accountRevokerProvider,
            accountsStoreProvider,
            accountLastActionHelperProvider,
            apiErrorProvider,
            ssoEligibilityCheckerProvider,
            eventReporterProvider);
    }

    /**
     * Arguments go through to SsoAccountsSyncHelper by position, so this order must stay in step
     * with that constructor.
     */
    public static SsoAccountsSyncHelper newInstance(AccountsSaver accountsSaver,
        AccountRevoker accountRevoker,
        AccountsStore accountsStore,
        AccountLastActionHelper accountLastActionHelper,
        SsoContentProviderClient apiError,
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

    /**
     * Every call builds a new SsoAccountsSyncHelper with fresh values from all seven providers.
     */
    @Override
    public SsoAccountsSyncHelper get() {
        return newInstance((AccountsSaver) accountsSaverProvider.get(),
            (AccountRevoker) accountRevokerProvider.get(),
            (AccountsStore) accountsStoreProvider.get(),
            (AccountLastActionHelper) accountLastActionHelperProvider.get(),
            (SsoContentProviderClient) apiErrorProvider.get(),
            (SsoEligibilityChecker) ssoEligibilityCheckerProvider.get(),
            (EventReporter) eventReporterProvider.get());
    }
}
