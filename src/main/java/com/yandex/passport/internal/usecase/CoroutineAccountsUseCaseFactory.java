/*
 * Yields AuthorizeByMasterTokenUseCase objects. Each get() call draws dispatchers, a
 * LoginWithMasterTokenUseCase and an AccountsSaver from three providers.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;

import dagger.internal.Factory;

public final class CoroutineAccountsUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    /**
     * Supplies the LoginWithMasterTokenUseCase, which is passed second to the use case
     * constructor.
     */
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider accountsProvider;

    public CoroutineAccountsUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static CoroutineAccountsUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new CoroutineAccountsUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * Takes the same three dependency types that FetchAndSaveMasterAccountUseCase takes, but this
     * method constructs an AuthorizeByMasterTokenUseCase.
     */
    public static AuthorizeByMasterTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, LoginWithMasterTokenUseCase loginWithMasterTokenUseCase, AccountsSaver accountsSaver) {
        return new AuthorizeByMasterTokenUseCase(coroutineDispatchers, loginWithMasterTokenUseCase, accountsSaver);
    }

    @Override
    public AuthorizeByMasterTokenUseCase get() {
        // Provider reads happen in constructor order, and each call returns a newly constructed
        // use case. A provider of another type throws ClassCastException before anything is built.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (LoginWithMasterTokenUseCase) sourceProvider.get(), (AccountsSaver) accountsProvider.get());
    }
}
