package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() yields a new AuthClientParams built from both providers. No instance is shared
 * between calls.
 */
public final class AuthParamsFactory implements oi.e_2 {
    private final Ai.a_2 backendQueryProvider;
    private final Ai.a_2 requestFactoryProvider;

    /**
     * Order is request factory first, then backend query. This is the reverse of the field
     * declarations, and create() follows it.
     */
    public AuthParamsFactory(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static AuthParamsFactory create(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        return new AuthParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static AuthClient.AuthClientParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new AuthClient.AuthClientParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public AuthClient.AuthClientParams get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
