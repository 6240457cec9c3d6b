/*
 * Dagger factory that builds SessionClient.SessionParams from a BaseUrlRequestFactory and a
 * CommonBackendQuery for SessionClientFactory's paramsProvider slot. Each get() reads both raw
 * providers and returns a new object from newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class SessionParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * The base URL factory provider comes first, matching newInstance, though its field is
     * declared second.
     */
    public SessionParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SessionParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new SessionParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static SessionClient.SessionParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new SessionClient.SessionParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public SessionClient.SessionParams get() {
        // A null from either provider is forwarded unchanged, since casting null succeeds.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
