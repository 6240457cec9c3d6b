package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

/**
 * Builds a fresh ExperimentsRequest.RequestFactory on each get() from a BaseUrlRequestFactory and
 * a CommonBackendQuery.
 */
public final class ClientCoreFactory implements e_2<ExperimentsRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> coreProvider;
    /**
     * storageProvider yields the CommonBackendQuery, which is passed second to the RequestFactory.
     */
    private final a_2<CommonBackendQuery> storageProvider;

    public ClientCoreFactory(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static ClientCoreFactory create(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        return new ClientCoreFactory(coreProvider, storageProvider);
    }

    public static ExperimentsRequest.RequestFactory newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new ExperimentsRequest.RequestFactory(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public ExperimentsRequest.RequestFactory get() {
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
