package com.yandex.passport.data.network;

import javax.inject.Provider;
import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;
import dagger.internal.Factory;

/**
 * Builds a fresh MailRequest.RequestFactory on each get() from a BaseUrlRequestFactory and a
 * CommonBackendQuery.
 */
public final class MailCoreFactory implements e_2<MailRequest.RequestFactory> {
    private final a_2<BaseUrlRequestFactory> coreProvider;
    /**
     * storageProvider yields the CommonBackendQuery, which is passed second to the RequestFactory.
     */
    private final a_2<CommonBackendQuery> storageProvider;

    public MailCoreFactory(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        this.coreProvider = coreProvider;
        this.storageProvider = storageProvider;
    }

    public static MailCoreFactory create(a_2<BaseUrlRequestFactory> coreProvider, a_2<CommonBackendQuery> storageProvider) {
        return new MailCoreFactory(coreProvider, storageProvider);
    }

    public static MailRequest.RequestFactory newInstance(BaseUrlRequestFactory urlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new MailRequest.RequestFactory(urlRequestFactory, commonBackendQuery);
    }

    @Override
    public MailRequest.RequestFactory get() {
        return newInstance(this.coreProvider.get(), this.storageProvider.get());
    }
}
