/*
 * Builds a GetBadgesSpecificationRequest.BadgesSpecificationSource for Dagger from a
 * BaseUrlRequestFactory and a CommonBackendQuery. create only stores the two providers, and each
 * get() resolves both and passes them to newInstance, returning a new source object every time.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

public final class TokenStorageFactory implements Factory<GetBadgesSpecificationRequest.BadgesSpecificationSource> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public TokenStorageFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static TokenStorageFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new TokenStorageFactory(coreProvider, storageProvider);
    }

    public static GetBadgesSpecificationRequest.BadgesSpecificationSource newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetBadgesSpecificationRequest.BadgesSpecificationSource(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetBadgesSpecificationRequest.BadgesSpecificationSource get() {
        // coreProvider supplies the URL request factory and storageProvider the backend query, in
        // the order the constructor expects.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
