/*
 * Dagger factory that pairs a BaseUrlRequestFactory with a CommonBackendQuery. get() reads
 * requestFactoryProvider, then backendQueryProvider, and passes both to newInstance, which can
 * also be called directly with resolved values.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Produces CheckLinkageRequest.RequestFactory for SessionApiFactory2. Each get() builds a new instance.
 */
public final class SessionApiParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * Parameters follow newInstance's order, base URL factory first, although the fields are
     * declared the other way round.
     */
    public SessionApiParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SessionApiParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new SessionApiParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static CheckLinkageRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new CheckLinkageRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public CheckLinkageRequest.RequestFactory get() {
        // Both providers are raw, so swapping them at wiring time compiles but throws
        // ClassCastException at the first cast.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
