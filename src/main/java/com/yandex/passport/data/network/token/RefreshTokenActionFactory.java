/*
 * Supplies RefreshToken.RefreshAction objects to dependency injection by combining a
 * BaseUrlRequestFactory with a CommonBackendQuery. The result has the type that
 * RefreshTokenFactory casts from its handlerProvider.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RefreshTokenActionFactory implements Factory<RefreshToken.RefreshAction> {
    private final Provider clientProvider;
    private final Provider interactorProvider;


    @Override
    public RefreshToken.RefreshAction get() {
        // Both providers are read on every call and a new action is built, so there is no caching;
        // a mistyped provider throws ClassCastException here.
        return newInstance((BaseUrlRequestFactory) clientProvider.get(), (CommonBackendQuery) interactorProvider.get());
    }

    /**
     * clientProvider must come first and interactorProvider second to match the casts in get.
     */
    public RefreshTokenActionFactory(Provider clientProvider, Provider interactorProvider) {
        this.clientProvider = clientProvider;
        this.interactorProvider = interactorProvider;
    }

    public static RefreshTokenActionFactory create(Provider clientProvider, Provider interactorProvider) {
        return new RefreshTokenActionFactory(clientProvider, interactorProvider);
    }

    public static RefreshToken.RefreshAction newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new RefreshToken.RefreshAction(baseUrlRequestFactory, commonBackendQuery);
    }
}
