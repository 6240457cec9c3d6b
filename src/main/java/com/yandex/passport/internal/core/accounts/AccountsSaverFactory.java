/*
 * A Dagger factory for AccountsSaver. create() keeps four untyped providers, and every get() asks
 * each one for a value, casts it, and passes them in constructor order.
 */
package com.yandex.passport.internal.core.accounts;

/** Builds the AccountsSaver. Each get() builds a new one. */
public final class AccountsSaverFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsUpdater;
    private final javax.inject.Provider accountsStore;
    private final javax.inject.Provider eventReporter;
    private final javax.inject.Provider flagRepository;

    private AccountsSaverFactory(javax.inject.Provider accountsUpdater, javax.inject.Provider accountsStore, javax.inject.Provider eventReporter, javax.inject.Provider flagRepository) {
        this.accountsUpdater = accountsUpdater;
        this.accountsStore = accountsStore;
        this.eventReporter = eventReporter;
        this.flagRepository = flagRepository;
    }

    /**
     * Parameter order matches AccountsSaver's constructor; the providers are raw, so a mix-up
     * shows only as a ClassCastException when get() runs.
     */
    public static AccountsSaverFactory create(javax.inject.Provider accountsUpdater, javax.inject.Provider accountsStore, javax.inject.Provider eventReporter, javax.inject.Provider flagRepository) {
        return new AccountsSaverFactory(accountsUpdater, accountsStore, eventReporter, flagRepository);
    }

    @Override
    public AccountsSaver get() {
        // Nothing here is lazy or cached: every dependency is fetched from its provider on each
        // call.
        return new AccountsSaver(
                (AccountsUpdater) accountsUpdater.get(),
                (AccountsStore) accountsStore.get(),
                (com.yandex.passport.internal.analytics.EventReporter) eventReporter.get(),
                (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagRepository.get());
    }
}
