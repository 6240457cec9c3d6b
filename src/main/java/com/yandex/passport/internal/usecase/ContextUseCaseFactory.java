package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.UpdateAvatarRequest;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsStorage;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import dagger.internal.Factory;

public final class ContextUseCaseFactory implements Factory {

    private final javax.inject.Provider contextProvider;
    private final javax.inject.Provider coroutineProvider;
    private final javax.inject.Provider sourceProvider;
    private final javax.inject.Provider accountsProvider;
    private final javax.inject.Provider accountProvider;
    private final javax.inject.Provider mapperProvider;

    /**
     * Six providers, in order: Context, dispatchers, NetworkApiClient, AccountsRetriever,
     * AccountsStorage, EnvironmentDataMapper. accountsProvider and accountProvider differ by one
     * letter. They feed AccountsRetriever and AccountsStorage respectively.
     */
    public ContextUseCaseFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.contextProvider = provider;
        this.coroutineProvider = provider2;
        this.sourceProvider = provider3;
        this.accountsProvider = provider4;
        this.accountProvider = provider5;
        this.mapperProvider = provider6;
    }

    public static ContextUseCaseFactory create(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        return new ContextUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static UpdateAvatarUseCase newInstance(Context context, CoroutineDispatchers coroutineDispatchers, UpdateAvatarRequest networkApiClient, AccountsRetriever accountsRetriever, AccountsStorage accountsStorage, EnvironmentDataMapper environmentDataMapper) {
        return new UpdateAvatarUseCase(context, coroutineDispatchers, networkApiClient, accountsRetriever, accountsStorage, environmentDataMapper);
    }

    @Override
    public UpdateAvatarUseCase get() {
        // All six providers are read on every call, so each UpdateAvatarUseCase gets whatever
        // instances they return at that moment.
        return newInstance((Context) contextProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (UpdateAvatarRequest) sourceProvider.get(), (AccountsRetriever) accountsProvider.get(), (AccountsStorage) accountProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
