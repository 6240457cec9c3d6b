/*
 * Creates XTokenUseCase objects. get() fetches dispatchers, a MasterCredentialsProvider and an
 * AccountManagerHelper from three stored providers and passes them to newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.core.accounts.AccountManagerHelper;
import com.yandex.passport.internal.credentials.MasterCredentialsProvider;

import dagger.internal.Factory;

public final class CredentialsUseCaseFactory implements Factory {

    private final javax.inject.Provider coroutineProvider;
    /**
     * Cast to MasterCredentialsProvider, the second constructor argument.
     */
    private final javax.inject.Provider credentialsProvider;
    /**
     * Cast to AccountManagerHelper, not to an accounts retriever or storage as in the other
     * factories, so its provider must yield that type.
     */
    private final javax.inject.Provider accountsProvider;

    public CredentialsUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        this.coroutineProvider = provider;
        this.credentialsProvider = provider2;
        this.accountsProvider = provider3;
    }

    public static CredentialsUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3) {
        return new CredentialsUseCaseFactory(provider, provider2, provider3);
    }

    public static XTokenUseCase newInstance(CoroutineDispatchers coroutineDispatchers, MasterCredentialsProvider masterCredentialsProvider, AccountManagerHelper accountManagerHelper) {
        return new XTokenUseCase(coroutineDispatchers, masterCredentialsProvider, accountManagerHelper);
    }

    @Override
    public XTokenUseCase get() {
        // Every call builds a new XTokenUseCase. A provider that returns another type fails here
        // with ClassCastException.
        return newInstance((CoroutineDispatchers) coroutineProvider.get(), (MasterCredentialsProvider) credentialsProvider.get(), (AccountManagerHelper) accountsProvider.get());
    }
}
