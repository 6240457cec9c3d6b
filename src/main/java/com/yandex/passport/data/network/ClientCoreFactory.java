/*
 * Builds an ExperimentsRequest.RequestFactory for Dagger from a BaseUrlRequestFactory and a
 * CommonBackendQuery. Both providers are stored at construction and resolved on each get(), which
 * hands their values to newInstance, so every call returns a new request factory.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

public final class ClientCoreFactory implements Factory<ExperimentsRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public ClientCoreFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static ClientCoreFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new ClientCoreFactory(coreProvider, storageProvider);
    }

    public static ExperimentsRequest.RequestFactory newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new ExperimentsRequest.RequestFactory(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public ExperimentsRequest.RequestFactory get() {
        // coreProvider supplies the URL request factory and storageProvider the backend query, in
        // that argument order.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
