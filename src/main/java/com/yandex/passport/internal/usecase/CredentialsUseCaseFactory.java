package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;

import oi.e_2;

public final class CredentialsUseCaseFactory implements e_2 {

    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 credentialsProvider;
    private final Ai.a_2 accountsProvider;

    public CredentialsUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        this.coroutineProvider = provider;
        this.credentialsProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static CredentialsUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3) {
        return new CredentialsUseCaseFactory(provider, provider2, provider3);
    }

    /**
     * Static so a caller that already holds the dependencies can build an XTokenUseCase without
     * providers.
     */
    public static XTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, MasterCredentialsProvider masterCredentialsProvider, AccountManagerHelper accountManagerHelper) {
        return new XTokenUseCase(coroutineDispatchers, masterCredentialsProvider, accountManagerHelper);
    }

    @Override
    public XTokenUseCase get() {
        // credentialsProvider must yield a MasterCredentialsProvider and accountsProvider an
        // AccountManagerHelper. Otherwise the casts fail on this call. A new XTokenUseCase is
        // built every time.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (MasterCredentialsProvider) credentialsProvider.get(), (AccountManagerHelper) accountsProvider.get());
    }
}
