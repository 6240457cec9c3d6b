package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.account.CurrentAccountStorage;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.core.accounts.AccountsUpdater;
import com.yandex.passport.internal.core.announcing.AccountAnnouncer;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.properties.PassportProperties2;
import com.yandex.passport.internal.report.reporters.AuthReporter2;
import com.yandex.passport.internal.report.reporters.UidFeatureReporter;
import com.yandex.passport.internal.report.reporters.UidKeysReporter;
import com.yandex.passport.internal.usecase.RevokeMasterTokenUseCase;

/**
 * Yields an AccountsUpdater from PassportAppModule.provideAccountsUpdater, which needs ten
 * dependencies besides the module.
 */
public final class AccountsRepositoryProvider implements oi.e_2 {
    private final PassportAppModule module;
    /**
     * Field names do not match their types. accountsProvider is an AccountManagerHelper, analytics
     * an EventReporter, useCase a RevokeMasterTokenUseCase, reporter a UidKeysReporter,
     * reporterUtils an AuthReporter2, reporters a UidFeatureReporter and account a
     * CurrentAccountStorage.
     */
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 announcer;
    private final Ai.a_2 analytics;
    private final Ai.a_2 useCase;
    private final Ai.a_2 reporter;
    private final Ai.a_2 reporterUtils;
    private final Ai.a_2 properties;
    private final Ai.a_2 database;
    private final Ai.a_2 reporters;
    private final Ai.a_2 account;

    public AccountsRepositoryProvider(
        final PassportAppModule module,
        final Ai.a_2 accountsProvider,
        final Ai.a_2 announcer,
        final Ai.a_2 analytics,
        final Ai.a_2 useCase,
        final Ai.a_2 reporter,
        final Ai.a_2 reporterUtils,
        final Ai.a_2 properties,
        final Ai.a_2 database,
        final Ai.a_2 reporters,
        final Ai.a_2 account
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
        Ai.a_2 accountsProvider,
        Ai.a_2 announcer,
        Ai.a_2 analytics,
        Ai.a_2 useCase,
        Ai.a_2 reporter,
        Ai.a_2 reporterUtils,
        Ai.a_2 properties,
        Ai.a_2 database,
        Ai.a_2 reporters,
        Ai.a_2 account
    ) {
        return new AccountsRepositoryProvider(module, accountsProvider, announcer, analytics, useCase, reporter, reporterUtils,
                properties, database, reporters, account
        );
    }

    /**
     * All ten values go to provideAccountsUpdater by position, so any change in that method's
     * parameter order must be copied here.
     */
    public static AccountsUpdater provide(
        PassportAppModule module,
        AccountManagerHelper accountsProvider,
        AccountAnnouncer announcer,
        EventReporter analytics,
        RevokeMasterTokenUseCase useCase,
        UidKeysReporter reporter,
        AuthReporter2 reporterUtils,
        PassportProperties2 properties,
        DatabaseHelper database,
        UidFeatureReporter reporters,
        CurrentAccountStorage account
    ) {
        return (AccountsUpdater) oi.h_2.d(
                module.provideAccountsUpdater(
                accountsProvider, announcer, analytics, useCase, reporter, reporterUtils, properties,
                database, reporters, account
        ));
    }

    @Override
    public AccountsUpdater get() {
        // Every get() resolves all ten holders, left to right, and calls the module again with no
        // caching. A holder of the wrong type throws ClassCastException at its cast.
        return provide(
                module,
                (AccountManagerHelper) accountsProvider.get(), (AccountAnnouncer) announcer.get(),
                (EventReporter) analytics.get(), (RevokeMasterTokenUseCase) useCase.get(),
                (UidKeysReporter) reporter.get(), (AuthReporter2) reporterUtils.get(),
                (PassportProperties2) properties.get(), (DatabaseHelper) database.get(),
                (UidFeatureReporter) reporters.get(), (CurrentAccountStorage) account.get()
        );
    }
}
