/*
 * Dagger factory that assembles an AccountsStore from six providers. create() only keeps the
 * providers, and get() pulls one value from each and passes them by position to the AccountsStore
 * constructor. Whether those values are shared or fresh is up to the providers, not this class.
 * The providers are untyped, so each value is cast to its parameter type inside get(), and a wrong
 * binding fails with a ClassCastException only when get() runs.
 */
package com.yandex.passport.internal.core.accounts;

/** Builds the AccountsStore, the accounts as stored, with no migration before. Each get() builds a new one. */
public final class ImmediateAccountsRetrieverFactory implements dagger.internal.Factory {
    /**
     * These six fields follow the order of the AccountsStore constructor's parameters, and get()
     * passes them in that order.
     */
    private final javax.inject.Provider accountManagerHelper;
    private final javax.inject.Provider databaseHelper;
    private final javax.inject.Provider accountsBackuper;
    private final javax.inject.Provider corruptedAccountRepairer;
    private final javax.inject.Provider eventReporter;
    private final javax.inject.Provider clock;

    private ImmediateAccountsRetrieverFactory(javax.inject.Provider accountManagerHelper, javax.inject.Provider databaseHelper, javax.inject.Provider accountsBackuper, javax.inject.Provider corruptedAccountRepairer, javax.inject.Provider eventReporter, javax.inject.Provider clock) {
        this.accountManagerHelper = accountManagerHelper;
        this.databaseHelper = databaseHelper;
        this.accountsBackuper = accountsBackuper;
        this.corruptedAccountRepairer = corruptedAccountRepairer;
        this.eventReporter = eventReporter;
        this.clock = clock;
    }

    public static ImmediateAccountsRetrieverFactory create(javax.inject.Provider accountManagerHelper, javax.inject.Provider databaseHelper, javax.inject.Provider accountsBackuper, javax.inject.Provider corruptedAccountRepairer, javax.inject.Provider eventReporter, javax.inject.Provider clock) {
        return new ImmediateAccountsRetrieverFactory(accountManagerHelper, databaseHelper, accountsBackuper, corruptedAccountRepairer, eventReporter, clock);
    }

    /**
     * The clock must resolve to TimeProviderImpl itself or a subclass, because get() casts it to
     * that class.
     */
    @Override
    public AccountsStore get() {
        return new AccountsStore(
                (AccountManagerHelper) accountManagerHelper.get(),
                (com.yandex.passport.internal.database.DatabaseHelper) databaseHelper.get(),
                (AccountsBackuper) accountsBackuper.get(),
                (CorruptedAccountRepairer) corruptedAccountRepairer.get(),
                (com.yandex.passport.internal.analytics.EventReporter) eventReporter.get(),
                (com.yandex.passport.common.TimeProviderImpl) clock.get());
    }
}
