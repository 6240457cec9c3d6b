/*
 * Supplies FetchAndSaveMasterAccountUseCase instances. get() draws dispatchers, a
 * LoginWithMasterTokenUseCase and an AccountsSaver from three providers and hands them to
 * newInstance, which calls the constructor.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;

import dagger.internal.Factory;

public final class AccountsUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider accountsProvider;

    /**
     * Providers are stored without checks, in the order dispatchers, login use case, saver. A null
     * one fails with NullPointerException only when get() runs.
     */
    public AccountsUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static AccountsUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new AccountsUseCaseFactory(provider, provider2, provider3);
    }

    public static FetchAndSaveMasterAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, LoginWithMasterTokenUseCase loginWithMasterTokenUseCase, AccountsSaver accountsSaver) {
        return new FetchAndSaveMasterAccountUseCase(coroutineDispatchers, loginWithMasterTokenUseCase, accountsSaver);
    }

    @Override
    public FetchAndSaveMasterAccountUseCase get() {
        // The field named sourceProvider supplies the LoginWithMasterTokenUseCase, so the second
        // constructor argument must provide that type.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (LoginWithMasterTokenUseCase) sourceProvider.get(), (AccountsSaver) accountsProvider.get());
    }
}
