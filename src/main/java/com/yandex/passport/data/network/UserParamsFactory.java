package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Despite its name, this builds UserClient.UserResult. Its output fits UserClientFactory's
 * resultProvider slot, not the UserParams slot.
 */
public final class UserParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * Request factory comes first, then backend query. create() keeps this order.
     */
    public UserParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static UserParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new UserParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static UserClient.UserResult newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new UserClient.UserResult(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public UserClient.UserResult get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
