/*
 * Supplies MasterTokenByDeviceCodeRequest.AuthTokenAction objects to dependency injection by
 * combining a BaseUrlRequestFactory with a CommonBackendQuery. The resulting action has the type
 * that AuthTokenFactory casts from its handlerProvider.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthTokenActionFactory implements Factory<MasterTokenByDeviceCodeRequest.AuthTokenAction> {
    private final Provider clientProvider;
    private final Provider interactorProvider;


    @Override
    public MasterTokenByDeviceCodeRequest.AuthTokenAction get() {
        // Each call reads both providers afresh and constructs a new action, so this factory keeps
        // no state beyond the two providers.
        return newInstance((BaseUrlRequestFactory) clientProvider.get(), (CommonBackendQuery) interactorProvider.get());
    }

    /**
     * The order is fixed: the base URL factory provider comes first, then the backend query
     * provider.
     */
    public AuthTokenActionFactory(Provider clientProvider, Provider interactorProvider) {
        this.clientProvider = clientProvider;
        this.interactorProvider = interactorProvider;
    }

    public static AuthTokenActionFactory create(Provider clientProvider, Provider interactorProvider) {
        return new AuthTokenActionFactory(clientProvider, interactorProvider);
    }

    public static MasterTokenByDeviceCodeRequest.AuthTokenAction newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new MasterTokenByDeviceCodeRequest.AuthTokenAction(baseUrlRequestFactory, commonBackendQuery);
    }
}
