package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() builds a new AuthAccountParams. Its output fills the extraProvider slot of
 * AuthAccountClientFactory.
 */
public final class AuthAccountParamsFactory implements oi.e_2 {
    private final Ai.a_2 backendQueryProvider;
    private final Ai.a_2 requestFactoryProvider;

    /**
     * Request factory comes first, then backend query. Swapping them fails as ClassCastException
     * in get().
     */
    public AuthAccountParamsFactory(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static AuthAccountParamsFactory create(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        return new AuthAccountParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static AuthAccountClient.AuthAccountParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new AuthAccountClient.AuthAccountParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public AuthAccountClient.AuthAccountParams get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
