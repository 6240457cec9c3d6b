/*
 * Dagger factory that combines a BaseUrlRequestFactory and a CommonBackendQuery through
 * newInstance. get() reads requestFactoryProvider first, then backendQueryProvider, and needs both
 * before anything is built.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() builds a new SuggestedLanguageRequest.RequestFactory. Its output fills UserApiClientFactory's
 * paramsProvider slot.
 */
public final class UserApiParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * Takes the base URL factory provider first, matching newInstance, though the fields are
     * declared the other way round.
     */
    public UserApiParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static UserApiParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new UserApiParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static SuggestedLanguageRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new SuggestedLanguageRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public SuggestedLanguageRequest.RequestFactory get() {
        // With raw providers, a swapped pair compiles and fails here with ClassCastException,
        // while a null value passes the cast unchanged.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
