/*
 * Dagger factory that builds AuthClient.AuthClientParams from a BaseUrlRequestFactory and a
 * CommonBackendQuery, each read from its own raw provider on every get(). Its output fits the
 * paramsProvider slot of AuthClientFactory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class AuthParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * requestFactoryProvider comes first in the arguments, matching newInstance, though the fields
     * are declared the other way round.
     */
    public AuthParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static AuthParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new AuthParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static AuthClient.AuthClientParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new AuthClient.AuthClientParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public AuthClient.AuthClientParams get() {
        // A null from either provider passes its cast unchanged.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
