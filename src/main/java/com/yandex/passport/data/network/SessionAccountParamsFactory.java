/*
 * Dagger factory that builds SmsCodeVerificationRequest.RequestFactory from a
 * BaseUrlRequestFactory and a CommonBackendQuery. Its output fills the extraProvider slot of
 * SessionAccountFactory. Each get() reads both raw providers and returns a new object from
 * newInstance.
 */
package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

public final class SessionAccountParamsFactory implements dagger.internal.Factory {
    private final javax.inject.Provider backendQueryProvider;
    private final javax.inject.Provider requestFactoryProvider;

    /**
     * Argument order follows newInstance, base URL factory first, not the order the fields are
     * declared in.
     */
    public SessionAccountParamsFactory(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SessionAccountParamsFactory create(javax.inject.Provider requestFactoryProvider, javax.inject.Provider backendQueryProvider) {
        return new SessionAccountParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static SmsCodeVerificationRequest.RequestFactory newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new SmsCodeVerificationRequest.RequestFactory(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public SmsCodeVerificationRequest.RequestFactory get() {
        // A provider of the wrong type throws ClassCastException here.
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
