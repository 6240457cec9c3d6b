package com.yandex.passport.data.network;

import com.yandex.passport.data.network.core.BaseUrlRequestFactory;
import com.yandex.passport.data.network.core.CommonBackendQuery;

/**
 * Produces ApiError.SessionApiParams for SessionApiFactory2. Each get() builds a new instance.
 */
public final class SessionApiParamsFactory implements oi.e_2 {
    private final Ai.a_2 backendQueryProvider;
    private final Ai.a_2 requestFactoryProvider;

    /**
     * Request factory comes first, backend query second. create() forwards them in the same order.
     */
    public SessionApiParamsFactory(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        this.requestFactoryProvider = requestFactoryProvider;
        this.backendQueryProvider = backendQueryProvider;
    }

    public static SessionApiParamsFactory create(Ai.a_2 requestFactoryProvider, Ai.a_2 backendQueryProvider) {
        return new SessionApiParamsFactory(requestFactoryProvider, backendQueryProvider);
    }

    public static ApiError.SessionApiParams newInstance(BaseUrlRequestFactory baseUrlRequestFactory, CommonBackendQuery commonBackendQuery) {
        return new ApiError.SessionApiParams(baseUrlRequestFactory, commonBackendQuery);
    }

    @Override
    public ApiError.SessionApiParams get() {
        return newInstance((BaseUrlRequestFactory) this.requestFactoryProvider.get(), (CommonBackendQuery) this.backendQueryProvider.get());
    }
}
