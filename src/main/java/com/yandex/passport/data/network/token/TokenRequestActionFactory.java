/*
 * Supplies GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory objects to dependency
 * injection by pairing a BaseUrlRequestFactory with a CommonBackendQuery. The result has the type
 * that TokenRequestFactory casts from its handlerProvider.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenRequestActionFactory implements Factory<GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory> {
    private final Provider clientProvider;
    private final Provider interactorProvider;


    @Override
    public GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory get() {
        // Each call reads both providers again and returns a new RequestFactory; a provider
        // holding another type throws ClassCastException here.
        return newInstance((BaseUrlRequestFactory) clientProvider.get(), (CommonBackendQuery) interactorProvider.get());
    }

    /**
     * clientProvider must supply the base URL factory and interactorProvider the backend query, in
     * this order.
     */
    public TokenRequestActionFactory(Provider clientProvider, Provider interactorProvider) {
        this.clientProvider = clientProvider;
        this.interactorProvider = interactorProvider;
    }

    public static TokenRequestActionFactory create(Provider clientProvider, Provider interactorProvider) {
        return new TokenRequestActionFactory(clientProvider, interactorProvider);
    }

    public static GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetMasterTokenByMailishSocialTaskIdRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
