/*
 * Dagger factory that combines a BaseUrlRequestFactory and a CommonBackendQuery into an
 * SmsCodeSendingRequest.RequestFactory. The constructor takes requestFactoryProvider first,
 * although the fields are declared in the other order. get() reads requestFactoryProvider, then
 * backendQueryProvider, and passes both to newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() builds a new SmsCodeSendingRequest.RequestFactory. Its output fills the extraProvider slot of
 * AuthAccountClientFactory.
 */
public final class AuthAccountParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    public AuthAccountParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static AuthAccountParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new AuthAccountParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static SmsCodeSendingRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new SmsCodeSendingRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public SmsCodeSendingRequest.RequestFactory get() {
        // Both providers are raw, so swapping them at wiring time still compiles, but it fails
        // here with ClassCastException.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
