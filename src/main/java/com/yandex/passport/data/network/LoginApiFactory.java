package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

/**
 * Builds a fresh TrackPayloadRequest.RequestExecutor on each get() from a BaseUrlRequestFactory
 * and a CommonBackendQuery.
 */
public final class LoginApiFactory implements e_2<TrackPayloadRequest.RequestExecutor> {
    private final a_2<BaseUrlRequestFactory> coreProvider;
    /**
     * storageProvider yields the CommonBackendQuery, which is passed second to the
     * RequestExecutor.
     */
    private final a_2<CommonBackendQuery> storageProvider;

    public LoginApiFactory(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static LoginApiFactory create(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        return new LoginApiFactory(coreProvider, storageProvider);
    }

    public static TrackPayloadRequest.RequestExecutor newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new TrackPayloadRequest.RequestExecutor(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public TrackPayloadRequest.RequestExecutor get() {
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
