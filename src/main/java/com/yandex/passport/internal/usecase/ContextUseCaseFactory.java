package com.yandex.passport.internal.usecase;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.data.network.NetworkApiClient;
import com.yandex.passport.internal.core.accounts.AccountsRetriever;
import com.yandex.passport.internal.core.accounts.AccountsStorage;
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper;

import oi.e_2;

public final class ContextUseCaseFactory implements e_2 {

    private final Ai.a_2 contextProvider;
    private final Ai.a_2 coroutineProvider;
    private final Ai.a_2 sourceProvider;
    private final Ai.a_2 accountsProvider;
    private final Ai.a_2 accountProvider;
    private final Ai.a_2 mapperProvider;

    /**
     * Six providers, in order: Context, dispatchers, NetworkApiClient, AccountsRetriever,
     * AccountsStorage, EnvironmentDataMapper. accountsProvider and accountProvider differ by one
     * letter. They feed AccountsRetriever and AccountsStorage respectively.
     */
    public ContextUseCaseFactory(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4, Ai.a_2 provider5, Ai.a_2 provider6) {
        this.contextProvider = provider;
        this.coroutineProvider = provider2;
        this.sourceProvider = provider3;
        this.accountsProvider = provider4;
        this.accountProvider = provider5;
        this.mapperProvider = provider6;
    }

    public static ContextUseCaseFactory create(Ai.a_2 provider, Ai.a_2 provider2, Ai.a_2 provider3, Ai.a_2 provider4, Ai.a_2 provider5, Ai.a_2 provider6) {
        return new ContextUseCaseFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static UpdateAvatarUseCase newInstance(Context context, CoroutineDispatchers coroutineDispatchers, NetworkApiClient networkApiClient, AccountsRetriever accountsRetriever, AccountsStorage accountsStorage, EnvironmentDataMapper environmentDataMapper) {
        return new UpdateAvatarUseCase(context, coroutineDispatchers, networkApiClient, accountsRetriever, accountsStorage, environmentDataMapper);
    }

    @Override
    public UpdateAvatarUseCase get() {
        // All six providers are read on every call, so each UpdateAvatarUseCase gets whatever
        // instances they return at that moment.
        return newInstance((Context) contextProvider.get(), (CoroutineDispatchers) coroutineProvider.get(), (NetworkApiClient) sourceProvider.get(), (AccountsRetriever) accountsProvider.get(), (AccountsStorage) accountProvider.get(), (EnvironmentDataMapper) mapperProvider.get());
    }
}
