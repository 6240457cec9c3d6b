/*
 * Builds a GetChildCodeByUidParentRequest.RequestFactory for Dagger from a BaseUrlRequestFactory
 * and a CommonBackendQuery. The two providers are stored by create and resolved on every get(),
 * whose values go to newInstance, so each call yields a new request factory with nothing cached
 * here.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

public final class PhoneCoreFactory implements Factory<GetChildCodeByUidParentRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public PhoneCoreFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static PhoneCoreFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new PhoneCoreFactory(coreProvider, storageProvider);
    }

    public static GetChildCodeByUidParentRequest.RequestFactory newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new GetChildCodeByUidParentRequest.RequestFactory(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public GetChildCodeByUidParentRequest.RequestFactory get() {
        // coreProvider supplies the URL request factory and storageProvider the backend query, in
        // the constructor's argument order.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
