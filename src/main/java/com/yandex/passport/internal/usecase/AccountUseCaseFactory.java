/*
 * Builds FindMasterAccountUseCase objects for a dagger Factory by pulling a CoroutineDispatchers
 * and an AccountsRetriever from two stored providers on each get() call.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import dagger.internal.Factory;

public final class AccountUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider accountsProvider;

    public AccountUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.coroutineProvider = provider;
        this.accountsProvider = provider2;
    }

    public static AccountUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new AccountUseCaseFactory(provider, provider2);
    }

    public static FindMasterAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever) {
        return new FindMasterAccountUseCase(coroutineDispatchers, accountsRetriever);
    }

    @Override
    public FindMasterAccountUseCase get() {
        // Each call asks both providers again and builds a new use case. The casts follow
        // constructor order, so a provider of the wrong type throws ClassCastException here rather
        // than when the factory is built.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsProvider.get());
    }
}
