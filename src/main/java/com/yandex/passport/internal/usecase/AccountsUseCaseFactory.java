package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsSaver;

import oi.e_2;

public final class AccountsUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 sourceProvider;
    private final Ai.a_2 accountsProvider;

    public AccountsUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.coroutineProvider = provider;
        this.sourceProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static AccountsUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new AccountsUseCaseFactory(provider, provider2, provider3);
    }

    public static FetchAndSaveMasterAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, LoginWithMasterTokenUseCase loginWithMasterTokenUseCase, AccountsSaver accountsSaver) {
        return new FetchAndSaveMasterAccountUseCase(coroutineDispatchers, loginWithMasterTokenUseCase, accountsSaver);
    }

    @Override
    public FetchAndSaveMasterAccountUseCase get() {
        // This takes the same three dependency types as CoroutineAccountsUseCaseFactory but
        // returns a FetchAndSaveMasterAccountUseCase. sourceProvider yields the
        // LoginWithMasterTokenUseCase. A new instance is returned on each call.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (LoginWithMasterTokenUseCase) sourceProvider.get(), (AccountsSaver) accountsProvider.get());
    }
}
