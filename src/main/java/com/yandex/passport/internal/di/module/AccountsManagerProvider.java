package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsStore;
import com.yandex.passport.internal.helper.SsoMigrationHelper;

/**
 * Yields an AccountsRetriever from PassportAppModule.provideAccountsRetriever. The helper field
 * must supply an SsoMigrationHelper.
 */
public final class AccountsManagerProvider implements oi.e_2 {
    private final PassportAppModule module;
    private final Ai.a_2 accountsStore;
    private final Ai.a_2 helper;

    public AccountsManagerProvider(
        final PassportAppModule module,
        final Ai.a_2 accountsStore,
        final Ai.a_2 helper
    ) {
        this.module = module;
        this.accountsStore = accountsStore;
        this.helper = helper;
    }

    public static AccountsManagerProvider create(
        PassportAppModule module,
        Ai.a_2 accountsStore,
        Ai.a_2 helper
    ) {
        return new AccountsManagerProvider(module, accountsStore, helper);
    }

    public static AccountsRetriever provide(
        PassportAppModule module,
        AccountsStore accountsStore,
        SsoMigrationHelper helper
    ) {
        return (AccountsRetriever) oi.h_2.d(module.provideAccountsRetriever(accountsStore, helper));
    }

    @Override
    public AccountsRetriever get() {
        // Both holders are resolved again on each call, and a wrongly typed one fails with
        // ClassCastException.
        return provide(module, (AccountsStore) accountsStore.get(), (SsoMigrationHelper) helper.get());
    }
}
