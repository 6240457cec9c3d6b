/*
 * Supplies MasterTokenByTrackIdRequest.HandlerAction objects to dependency injection by pairing a
 * BaseUrlRequestFactory with a CommonBackendQuery. The result has the type that
 * TokenHandlerFactory casts from its handlerProvider.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenHandlerActionFactory implements Factory<MasterTokenByTrackIdRequest.HandlerAction> {
    private final Provider clientProvider;
    private final Provider interactorProvider;


    @Override
    public MasterTokenByTrackIdRequest.HandlerAction get() {
        // Each call queries both providers again and constructs a new action, so nothing is
        // cached; mistyped providers throw ClassCastException here.
        return newInstance((BaseUrlRequestFactory) clientProvider.get(), (CommonBackendQuery) interactorProvider.get());
    }

    /**
     * The provider order is base URL factory first, then backend query.
     */
    public TokenHandlerActionFactory(Provider clientProvider, Provider interactorProvider) {
        this.clientProvider = clientProvider;
        this.interactorProvider = interactorProvider;
    }

    public static TokenHandlerActionFactory create(Provider clientProvider, Provider interactorProvider) {
        return new TokenHandlerActionFactory(clientProvider, interactorProvider);
    }

    public static MasterTokenByTrackIdRequest.HandlerAction newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new MasterTokenByTrackIdRequest.HandlerAction(baseUrlRequestFactory, commonBackendQuery);
    }
}
