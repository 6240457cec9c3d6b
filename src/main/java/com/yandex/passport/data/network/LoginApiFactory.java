/*
 * Keeps the two providers unresolved until get(), which asks each for a value and passes them to
 * newInstance; create is the static way to build the factory itself. No result is stored, so
 * whether executors share a URL factory or query depends on the providers passed in.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

/**
 * Builds a fresh GetTrackPayloadRequest.RequestExecutor on each get() from a BaseUrlRequestFactory
 * and a CommonBackendQuery.
 */
public final class LoginApiFactory implements Factory<GetTrackPayloadRequest.RequestExecutor> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public LoginApiFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static LoginApiFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new LoginApiFactory(coreProvider, storageProvider);
    }

    public static GetTrackPayloadRequest.RequestExecutor newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetTrackPayloadRequest.RequestExecutor(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetTrackPayloadRequest.RequestExecutor get() {
        // coreProvider fills the first constructor argument and storageProvider the second.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
