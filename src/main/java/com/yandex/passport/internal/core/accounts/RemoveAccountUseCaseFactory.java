/*
 * Dagger factory that builds an AccountRevoker from four providers: the accounts updater, the
 * member account repository, the accounts store and an experiment flag resolver. create() only
 * stores the providers. Nothing is resolved until get(), which casts each value and passes them by
 * position.
 */
package com.yandex.passport.internal.core.accounts;

/** Builds the AccountRevoker, the removal of an account with its members. Each get() builds a new one. */
public final class RemoveAccountUseCaseFactory implements dagger.internal.Factory {
    private final javax.inject.Provider accountsUpdater;
    private final javax.inject.Provider memberAccountRepository;
    private final javax.inject.Provider accountsStore;
    /**
     * The provider named flagRepository must yield an ExperimentFlagResolver, because get() casts
     * its value to that type.
     */
    private final javax.inject.Provider flagRepository;

    private RemoveAccountUseCaseFactory(javax.inject.Provider accountsUpdater, javax.inject.Provider memberAccountRepository, javax.inject.Provider accountsStore, javax.inject.Provider flagRepository) {
        this.accountsUpdater = accountsUpdater;
        this.memberAccountRepository = memberAccountRepository;
        this.accountsStore = accountsStore;
        this.flagRepository = flagRepository;
    }

    public static RemoveAccountUseCaseFactory create(javax.inject.Provider accountsUpdater, javax.inject.Provider memberAccountRepository, javax.inject.Provider accountsStore, javax.inject.Provider flagRepository) {
        return new RemoveAccountUseCaseFactory(accountsUpdater, memberAccountRepository, accountsStore, flagRepository);
    }

    @Override
    public AccountRevoker get() {
        return new AccountRevoker(
                (AccountsUpdater) accountsUpdater.get(),
                (MemberAccountRepository) memberAccountRepository.get(),
                (AccountsStore) accountsStore.get(),
                (com.yandex.passport.internal.flags.ExperimentFlagResolver) flagRepository.get());
    }
}
