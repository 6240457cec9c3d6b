package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

/**
 * Builds a fresh GetChildCodeByUidParentRequest.RequestFactory on each get() from a
 * BaseUrlRequestFactory and a CommonBackendQuery.
 */
public final class PhoneCoreFactory implements e_2<GetChildCodeByUidParentRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> coreProvider;
    /**
     * storageProvider yields the CommonBackendQuery, which is passed second to the RequestFactory.
     */
    private final a_2<CommonBackendQuery> storageProvider;

    public PhoneCoreFactory(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static PhoneCoreFactory create(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        return new PhoneCoreFactory(coreProvider, storageProvider);
    }

    public static GetChildCodeByUidParentRequest.RequestFactory newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetChildCodeByUidParentRequest.RequestFactory(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetChildCodeByUidParentRequest.RequestFactory get() {
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
