/*
 * Dagger factory that builds RegistrationClient.RegistrationParams from a BaseUrlRequestFactory
 * and a CommonBackendQuery. Its output fits the paramsProvider slot of RegistrationClientFactory.
 * Each get() reads both providers and constructs a new params object through newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class RegistrationParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * The base URL factory provider comes first, matching newInstance, although its field is
     * declared second.
     */
    public RegistrationParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static RegistrationParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new RegistrationParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static RegistrationClient.RegistrationParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new RegistrationClient.RegistrationParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public RegistrationClient.RegistrationParams get() {
        // A null from a provider is forwarded as is, since casting null succeeds.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
