package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() builds a new LoginParams from the current provider values. Nulls are passed on
 * without a check.
 */
public final class LoginParamsFactory implements oi.e_2 {
    private final Ai.a_2 backendQueryProvider;
    private final Ai.a_2 requestFactoryProvider;

    /**
     * Request factory comes first, backend query second. create() passes them in this same order.
     */
    public LoginParamsFactory(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static LoginParamsFactory create(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        return new LoginParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static LoginClient.LoginParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new LoginClient.LoginParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public LoginClient.LoginParams get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
