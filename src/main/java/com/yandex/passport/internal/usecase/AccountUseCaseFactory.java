package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;

import oi.e_2;

public final class AccountUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 accountsProvider;

    public AccountUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2) {
        this.coroutineProvider = provider;
        this.accountsProvider = provider2;
    }

    public static AccountUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2) {
        return new AccountUseCaseFactory(provider, provider2);
    }

    public static FindMasterAccountUseCase newInstance(CoroutineDispatchers coroutineDispatchers, AccountsRetriever accountsRetriever) {
        return new FindMasterAccountUseCase(coroutineDispatchers, accountsRetriever);
    }

    @Override
    public FindMasterAccountUseCase get() {
        // Builds a new FindMasterAccountUseCase on each call. A null provider passed to the
        // constructor is not caught until this line throws NullPointerException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (AccountsRetriever) accountsProvider.get());
    }
}
