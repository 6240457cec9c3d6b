/*
 * A Dagger factory for AccountsBackuper. create() stores eight untyped providers. Each get() pulls
 * a value from seven of them and casts it, while the announcer provider is wrapped in a
 * DoubleCheck lazy instead. The argument order of create(), the constructor and the call in get()
 * has to follow AccountsBackuper's constructor, because the providers carry no type and only the
 * casts in get() check them.
 */
package com.yandex.passport.internal.core.accounts;

/** Builds the AccountsBackuper; the announcer, which backs up through it, is handed on lazily. Each get() builds a new one. */
public final class AccountsBackuperFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountManagerHelper;
    private final javax.inject.Provider databaseHelper;
    private final javax.inject.Provider syncHelper;
    /**
     * Not called when get() runs; the DoubleCheck wrapper calls it at most once, on the Lazy's
     * first get(), and keeps that instance for later calls.
     */
    private final javax.inject.Provider accountsChangesAnnouncer;
    private final javax.inject.Provider preferenceStorage;
    private final javax.inject.Provider eventReporter;
    private final javax.inject.Provider properties;
    private final javax.inject.Provider flagRepository;

    private AccountsBackuperFactory(javax.inject.Provider accountManagerHelper, javax.inject.Provider databaseHelper, javax.inject.Provider syncHelper, javax.inject.Provider accountsChangesAnnouncer, javax.inject.Provider preferenceStorage, javax.inject.Provider eventReporter, javax.inject.Provider properties, javax.inject.Provider flagRepository) {
        this.accountManagerHelper = accountManagerHelper;
        this.databaseHelper = databaseHelper;
        this.syncHelper = syncHelper;
        this.accountsChangesAnnouncer = accountsChangesAnnouncer;
        this.preferenceStorage = preferenceStorage;
        this.eventReporter = eventReporter;
        this.properties = properties;
        this.flagRepository = flagRepository;
    }

    /**
     * Providers come in the AccountsBackuper constructor's parameter order; swapping two of
     * different types is caught only by a ClassCastException when get() runs.
     */
    public static AccountsBackuperFactory create(javax.inject.Provider accountManagerHelper, javax.inject.Provider databaseHelper, javax.inject.Provider syncHelper, javax.inject.Provider accountsChangesAnnouncer, javax.inject.Provider preferenceStorage, javax.inject.Provider eventReporter, javax.inject.Provider properties, javax.inject.Provider flagRepository) {
        return new AccountsBackuperFactory(accountManagerHelper, databaseHelper, syncHelper, accountsChangesAnnouncer, preferenceStorage, eventReporter, properties, flagRepository);
    }

    @Override
    public AccountsBackuper get() {
        // Each call fetches the seven eager dependencies again from their providers, so whether
        // they are shared between backupers depends on how those providers are scoped.
        return new AccountsBackuper(
                (AccountManagerHelper) accountManagerHelper.get(),
                (com.yandex.passport.internal.database.DatabaseHelper) databaseHelper.get(),
                (com.yandex.passport.internal.core.sync.SyncHelper) syncHelper.get(),
                dagger.internal.DoubleCheck.lazy(accountsChangesAnnouncer),
                (com.yandex.passport.internal.storage.PreferenceStorage) preferenceStorage.get(),
                (com.yandex.passport.internal.analytics.EventReporter) eventReporter.get(),
                (com.yandex.passport.internal.properties.PassportProperties) properties.get(),
                (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagRepository.get());
    }
}
