/*
 * Supplies MasterTokenForwardByTrackRequest.RequestFactory objects to dependency injection. Each
 * is built from a BaseUrlRequestFactory and a CommonBackendQuery, the types that ApiClientFactory
 * and RequestClientFactory produce.
 */
package com.yandex.passport.data.network.token;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountTokenFactory implements Factory<MasterTokenForwardByTrackRequest.RequestFactory> {
    private final Provider clientProvider;
    private final Provider interactorProvider;


    @Override
    public MasterTokenForwardByTrackRequest.RequestFactory get() {
        // Both providers are queried on every call and a new RequestFactory is returned; a
        // provider of the wrong type throws ClassCastException here.
        return newInstance((BaseUrlRequestFactory) clientProvider.get(), (CommonBackendQuery) interactorProvider.get());
    }

    /**
     * clientProvider must supply the base URL factory and interactorProvider the backend query, in
     * that order.
     */
    public AccountTokenFactory(Provider clientProvider, Provider interactorProvider) {
        this.clientProvider = clientProvider;
        this.interactorProvider = interactorProvider;
    }

    public static AccountTokenFactory create(Provider clientProvider, Provider interactorProvider) {
        return new AccountTokenFactory(clientProvider, interactorProvider);
    }

    public static MasterTokenForwardByTrackRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new MasterTokenForwardByTrackRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }
}
