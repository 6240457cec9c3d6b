/*
 * Supplies an AccountsRetriever by handing an AccountsStore and an SsoMigrationHelper to
 * PassportAppModule.provideAccountsRetriever. get() resolves both inputs from their providers and
 * passes them to the static provide(), so this class keeps no instance of its own; create() only
 * wraps the constructor.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsStore;
import com.yandex.passport.internal.helper.SsoMigrationHelper;

public final class AccountsManagerProvider implements dagger.internal.Factory {
    private final PassportAppModule module;
    private final javax.inject.Provider accountsStore;
    private final javax.inject.Provider helper;

    public AccountsManagerProvider(
        final PassportAppModule module,
        final javax.inject.Provider accountsStore,
        final javax.inject.Provider helper
    ) {
        this.module = module;
        this.accountsStore = accountsStore;
        this.helper = helper;
    }

    public static AccountsManagerProvider create(
        PassportAppModule module,
        javax.inject.Provider accountsStore,
        javax.inject.Provider helper
    ) {
        return new AccountsManagerProvider(module, accountsStore, helper);
    }

    public static AccountsRetriever provide(
        PassportAppModule module,
        AccountsStore accountsStore,
        SsoMigrationHelper helper
    ) {
        // checkNotNullFromProvides throws NullPointerException when the module method returns
        // null, so a caller of provide() never receives null.
        return (AccountsRetriever) dagger.internal.Preconditions.checkNotNullFromProvides(module.provideAccountsRetriever(accountsStore, helper));
    }

    @Override
    public AccountsRetriever get() {
        // Each call asks both providers again, store first, then calls the module method; a
        // provider yielding another type fails here with ClassCastException.
        return provide(module, (AccountsStore) accountsStore.get(), (SsoMigrationHelper) helper.get());
    }
}
