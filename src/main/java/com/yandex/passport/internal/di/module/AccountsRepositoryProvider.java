/*
 * Builds an AccountsUpdater through PassportAppModule.provideAccountsUpdater, which takes ten
 * collaborators: the account manager helper, announcer, event and feature reporters, a
 * master-token revoke use case, properties, the database helper and current-account storage. The
 * constructor only stores the module and ten raw providers, and nothing is resolved until get().
 * get() pulls every provider in parameter order and routes the results through the static
 * provide(), which code already holding the instances can call directly. The field names do not
 * always match the types they carry, so the casts in get() are the reliable map from field to
 * dependency.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.announcing.AccountAnnouncer;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.report.reporters.UidFeatureReporter;
import com.yandex.passport.internal.report.reporters.UidKeysReporter;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;

public final class AccountsRepositoryProvider implements dagger.internal.Factory {
    private final PassportAppModule module;
    /**
     * The providers are raw, so their element types come only from the casts in get():
     * accountsProvider yields AccountManagerHelper, analytics EventReporter, useCase
     * RevokeMasterTokenUseCase, reporter UidKeysReporter, reporterUtils AuthReporter2, reporters
     * UidFeatureReporter and account CurrentAccountStorage.
     */
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider announcer;
    private final javax.inject.Provider analytics;
    private final javax.inject.Provider useCase;
    private final javax.inject.Provider reporter;
    private final javax.inject.Provider reporterUtils;
    private final javax.inject.Provider properties;
    private final javax.inject.Provider database;
    private final javax.inject.Provider reporters;
    private final javax.inject.Provider account;

    public AccountsRepositoryProvider(
        final PassportAppModule module,
        final javax.inject.Provider accountsProvider,
        final javax.inject.Provider announcer,
        final javax.inject.Provider analytics,
        final javax.inject.Provider useCase,
        final javax.inject.Provider reporter,
        final javax.inject.Provider reporterUtils,
        final javax.inject.Provider properties,
        final javax.inject.Provider database,
        final javax.inject.Provider reporters,
        final javax.inject.Provider account
    ) {
        this.module = module;
        this.accountsProvider = accountsProvider;
        this.announcer = announcer;
        this.analytics = analytics;
        this.useCase = useCase;
        this.reporter = reporter;
        this.reporterUtils = reporterUtils;
        this.properties = properties;
        this.database = database;
        this.reporters = reporters;
        this.account = account;
    }

    public static AccountsRepositoryProvider create(
        PassportAppModule module,
        javax.inject.Provider accountsProvider,
        javax.inject.Provider announcer,
        javax.inject.Provider analytics,
        javax.inject.Provider useCase,
        javax.inject.Provider reporter,
        javax.inject.Provider reporterUtils,
        javax.inject.Provider properties,
        javax.inject.Provider database,
        javax.inject.Provider reporters,
        javax.inject.Provider account
    ) {
        // The arguments must keep the constructor's order, because all ten share the raw Provider
        // type; swapping two still compiles and only fails with ClassCastException at the first
        // get().
        return new AccountsRepositoryProvider(module, accountsProvider, announcer, analytics, useCase, reporter, reporterUtils,
                properties, database, reporters, account
        );
    }

    /**
     * Takes already-resolved instances in the order the module method expects them, with the
     * module itself placed first.
     */
    public static AccountsUpdater provide(
        PassportAppModule module,
        AccountManagerHelper accountsProvider,
        AccountAnnouncer announcer,
        EventReporter analytics,
        RevokeMasterTokenUseCase useCase,
        UidKeysReporter reporter,
        AuthReporter2 reporterUtils,
        PassportProperties properties,
        DatabaseHelper database,
        UidFeatureReporter reporters,
        CurrentAccountStorage account
    ) {
        // The module's result passes through checkNotNullFromProvides, which throws
        // NullPointerException on null instead of handing null to whatever injects
        // AccountsUpdater.
        return (AccountsUpdater) dagger.internal.Preconditions.checkNotNullFromProvides(
                module.provideAccountsUpdater(
                accountsProvider, announcer, analytics, useCase, reporter, reporterUtils, properties,
                database, reporters, account
        ));
    }

    @Override
    public AccountsUpdater get() {
        // Java evaluates arguments left to right, so the providers are queried in this order. If
        // one throws, the later providers are never asked and the module method does not run.
        // Nothing is cached, so each get() builds through the module again.
        return provide(
                module,
                (AccountManagerHelper) accountsProvider.get(), (AccountAnnouncer) announcer.get(),
                (EventReporter) analytics.get(), (RevokeMasterTokenUseCase) useCase.get(),
                (UidKeysReporter) reporter.get(), (AuthReporter2) reporterUtils.get(),
                (PassportProperties) properties.get(), (DatabaseHelper) database.get(),
                (UidFeatureReporter) reporters.get(), (CurrentAccountStorage) account.get()
        );
    }
}
