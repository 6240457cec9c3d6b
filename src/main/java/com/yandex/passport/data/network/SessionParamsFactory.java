package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() builds a new SessionClient.SessionParams from both providers. Its output fills
 * SessionClientFactory's paramsProvider slot.
 */
public final class SessionParamsFactory implements oi.e_2 {
    private final Ai.a_2 backendQueryProvider;
    private final Ai.a_2 requestFactoryProvider;

    /**
     * Request factory comes first, then backend query. This is the reverse of the field
     * declaration order.
     */
    public SessionParamsFactory(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SessionParamsFactory create(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        return new SessionParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static SessionClient.SessionParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new SessionClient.SessionParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public SessionClient.SessionParams get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
