/*
 * Dagger factory that pairs a BaseUrlRequestFactory with a CommonBackendQuery. Each get() reads
 * both raw providers and delegates to newInstance, which returns a new request factory.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Despite its name, this builds GetMasterTokenByMemberTokenRequest.RequestFactory. Its output
 * fits UserClientFactory's resultProvider slot, not the paramsProvider slot.
 */
public final class UserParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * requestFactoryProvider comes first to match newInstance's parameter order, although its
     * field is declared second.
     */
    public UserParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static UserParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new UserParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    /**
     * Can be called with values that are already resolved, bypassing both providers.
     */
    public static GetMasterTokenByMemberTokenRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetMasterTokenByMemberTokenRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetMasterTokenByMemberTokenRequest.RequestFactory get() {
        // A provider that yields another type throws ClassCastException at its cast, and if the
        // first read throws, the second provider is not read.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
