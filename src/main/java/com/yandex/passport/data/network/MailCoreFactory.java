/*
 * Builds a MailRequest.RequestFactory for Dagger from a BaseUrlRequestFactory and a
 * CommonBackendQuery. create only stores the two providers; each get() resolves both and hands
 * them to newInstance, returning a new request factory every time.
 */
package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

public final class MailCoreFactory implements Factory<MailRequest.RequestFactory> {
    private final Provider<BaseUrlRequestFactory> coreProvider;
    private final Provider<CommonBackendQuery> storageProvider;

    public MailCoreFactory(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static MailCoreFactory create(Provider<BaseUrlRequestFactory> coreProvider, Provider<CommonBackendQuery> storageProvider) {
        return new MailCoreFactory(coreProvider, storageProvider);
    }

    public static MailRequest.RequestFactory newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new MailRequest.RequestFactory(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public MailRequest.RequestFactory get() {
        // The URL request factory comes from coreProvider and the backend query from
        // storageProvider, matching the constructor's order.
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
