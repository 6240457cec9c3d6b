package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;

import oi.e_2;

public final class CoroutineAccountsUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 sourceProvider;
    private final Ai.a_2 accountsProvider;

    public CoroutineAccountsUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static CoroutineAccountsUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new CoroutineAccountsUseCaseFactory(provider, provider2, provider3);
    }

    public static AuthorizeByMasterTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, LoginWithMasterTokenUseCase loginWithMasterTokenUseCase, AccountsSaver accountsSaver) {
        return new AuthorizeByMasterTokenUseCase(coroutineDispatchers, loginWithMasterTokenUseCase, accountsSaver);
    }

    @Override
    public AuthorizeByMasterTokenUseCase get() {
        // sourceProvider must yield a LoginWithMasterTokenUseCase and accountsProvider an
        // AccountsSaver. A mismatch throws ClassCastException on this call, not at construction.
        // Each call returns a new AuthorizeByMasterTokenUseCase.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (LoginWithMasterTokenUseCase) sourceProvider.get(), (AccountsSaver) accountsProvider.get());
    }
}
