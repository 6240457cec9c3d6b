/*
 * Supplies MasterTokenByCodeRequest.TokenAction objects to dependency injection by pairing a
 * BaseUrlRequestFactory with a CommonBackendQuery. The result has the type that SubmitTokenFactory
 * casts from its handlerProvider.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenActionFactory implements Factory<MasterTokenByCodeRequest.TokenAction> {
    private final Provider clientProvider;
    private final Provider interactorProvider;


    @Override
    public MasterTokenByCodeRequest.TokenAction get() {
        // Both providers are read on every call and a new action is built; a provider of the wrong
        // type throws ClassCastException here.
        return newInstance((BaseUrlRequestFactory) clientProvider.get(), (CommonBackendQuery) interactorProvider.get());
    }

    /**
     * The base URL factory provider must come first and the backend query provider second.
     */
    public TokenActionFactory(Provider clientProvider, Provider interactorProvider) {
        this.clientProvider = clientProvider;
        this.interactorProvider = interactorProvider;
    }

    public static TokenActionFactory create(Provider clientProvider, Provider interactorProvider) {
        return new TokenActionFactory(clientProvider, interactorProvider);
    }

    public static MasterTokenByCodeRequest.TokenAction newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new MasterTokenByCodeRequest.TokenAction(baseUrlRequestFactory, commonBackendQuery);
    }
}
