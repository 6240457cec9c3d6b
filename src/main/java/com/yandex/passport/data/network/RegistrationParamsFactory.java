package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Every get() builds a new RegistrationParams. Its output fills RegistrationClientFactory's
 * paramsProvider slot.
 */
public final class RegistrationParamsFactory implements oi.e_2 {
    private final Ai.a_2 backendQueryProvider;
    private final Ai.a_2 requestFactoryProvider;

    /**
     * Request factory comes first, backend query second. This is the reverse of the field
     * declarations.
     */
    public RegistrationParamsFactory(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static RegistrationParamsFactory create(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        return new RegistrationParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static RegistrationClient.RegistrationParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new RegistrationClient.RegistrationParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public RegistrationClient.RegistrationParams get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
